/*
 * Builds the player screen, wires MediaPlayer callbacks that turn player events into messages for
 * PlayerEventHandler, and hands preparation to VideoPrepareHandler on its own HandlerThread by
 * sending it message 0. play() starts that path; startPlayback() starts the picture and a
 * once-a-second progress timer and hides the controls; pausePlayback() undoes it and saves the
 * position when rememberPosition is set. playerState and prepareLock are shared with the prepare
 * side, and setIdle() resets the state and wakes waiters on the lock. onDestroyView() shuts down
 * timer, messages, player and thread in order.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.squareup.picasso.Picasso;
import com.velnetro.api.request.CollectAddParam;
import com.velnetro.api.request.CollectAddRequest;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.PrefsUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Timer;

/**
 * Plays one video: the cover until it is ready, then the picture with a play/pause button, a
 * seek bar and the times, which a tap on the picture shows and hides. The player is prepared on
 * a background thread (VideoPrepareHandler); its events come back through PlayerEventHandler.
 * Arguments: the video's address and cover, whether it comes over the network, whether the
 * position is kept for the next time, the video's state on the server (may be null), whether it
 * starts at once and whether it can be added to the favourites.
 */
public class VideoFragment extends BaseArticleFragment implements View.OnClickListener {

	/**
	 * The video's state on the server; 0 means it was removed.
	 */
	public static class VideoStatus {
		/**
		 * Null when no state was given; newInstance wraps a null argument in VideoStatus(null), so
		 * the fragment's videoStatus is never null.
		 */
		private Integer status;

		public VideoStatus(Integer status) {
			this.status = status;
		}

		public Integer getStatus() {
			return status;
		}
	}

	/**
	 * A video view that can report how much of the video is loaded.
	 */
	static class PlayerView extends VideoView {
		/**
		 * Only a flag: while true, each buffering percentage is forwarded to handler as message
		 * 223.
		 */
		boolean cacheInfoShown;

		PlayerView(Context context) {
			super(context);
		}

		void showCacheInfo(boolean show) {
			cacheInfoShown = show;
		}
	}

	String videoUrl;
	private String thumbUrl;
	/** True for a video that is loaded over the network. */
	boolean networkVideo;
	boolean rememberPosition;
	VideoStatus videoStatus;
	private boolean autoPlay;
	private boolean canFavorite;

	PlayerView videoView;
	View overlayTop, overlayBottom, overlayCenter;
	TextView statusText;
	ImageView playPauseButton;
	View bufferingView;
	SeekBar progressBar;
	TextView currentTimeText, totalTimeText;
	ProgressBar downloadProgress;
	TextView downloadPercent;
	private ImageView thumbnailView;

	PlayerEventHandler handler = new PlayerEventHandler(this);
	private HandlerThread prepareThread;
	private VideoPrepareHandler prepareHandler;
	final Object prepareLock = new Object();
	/**
	 * volatile so each write is seen at once by any other thread that reads it.
	 */
	volatile PlayerState playerState = PlayerState.PLAYER_IDLE;
	boolean prepared;
	boolean paused;
	int savedPosition;
	/**
	 * Length in milliseconds from MediaPlayer.getDuration, set when the player is prepared and 0
	 * before that.
	 */
	int totalDuration;
	PowerManager.WakeLock wakeLock;
	private Timer progressTimer;

	public static VideoFragment newInstance(String videoUrl, String thumbUrl, boolean networkVideo,
			boolean rememberPosition, VideoStatus videoStatus, boolean autoPlay, boolean canFavorite) {
		VideoFragment fragment = new VideoFragment();
		fragment.videoUrl = videoUrl;
		fragment.thumbUrl = thumbUrl;
		fragment.networkVideo = networkVideo;
		fragment.rememberPosition = rememberPosition;
		fragment.videoStatus = videoStatus != null ? videoStatus : new VideoStatus(null);
		fragment.autoPlay = autoPlay;
		fragment.canFavorite = canFavorite;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = this.inflater.inflate(R.layout.activity_video_play, container, false);
		// The video view is made in code and added full size (-1 is MATCH_PARENT), centred in
		// video_container.
		videoView = new PlayerView(getActivity());
		((FrameLayout) rootView.findViewById(R.id.video_container)).addView(videoView,
				new FrameLayout.LayoutParams(-1, -1, android.view.Gravity.CENTER));
		thumbnailView = (ImageView) rootView.findViewById(R.id.thumbnail);
		overlayTop = rootView.findViewById(R.id.overlay_top);
		overlayBottom = rootView.findViewById(R.id.overlay_bottom);
		overlayCenter = rootView.findViewById(R.id.overlay_center);
		statusText = (TextView) rootView.findViewById(R.id.status_text);
		playPauseButton = (ImageView) rootView.findViewById(R.id.play_pause);
		bufferingView = rootView.findViewById(R.id.buffering);
		progressBar = (SeekBar) rootView.findViewById(R.id.seek_bar);
		currentTimeText = (TextView) rootView.findViewById(R.id.current_time);
		totalTimeText = (TextView) rootView.findViewById(R.id.total_time);
		downloadProgress = (ProgressBar) rootView.findViewById(R.id.download_progress);
		downloadPercent = (TextView) rootView.findViewById(R.id.download_percent);
		View favorite = rootView.findViewById(R.id.favorite);
		favorite.setVisibility(canFavorite ? View.VISIBLE : View.GONE);
		favorite.setOnClickListener(this);
		playPauseButton.setOnClickListener(this);
		rootView.findViewById(R.id.video_container).setOnClickListener(this);
		// No cover is loaded for a null or empty address; tag(this) groups the request under this
		// fragment.
		if (thumbUrl != null && thumbUrl.length() > 0) {
			Picasso.with(getActivity()).load(thumbUrl).tag(this).into(thumbnailView);
		}
		progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Only user drags seek, and only once prepared, so progress set by code never
				// moves the player; the value is passed to seekTo as milliseconds.
				if (fromUser && prepared) {
					videoView.seekTo(progress);
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});

		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				// Runs when the player is ready: records the state and length, hooks info and
				// buffering listeners on this MediaPlayer, then posts message 221 to handler.
				playerState = PlayerState.PLAYER_PREPARED;
				totalDuration = mp.getDuration();
				mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
					@Override
					public boolean onInfo(MediaPlayer player, int what, int extra) {
						// 701 buffering starts, 702 it ends.
						handler.sendEmptyMessage(what);
						// Returning false reports the info event as not handled.
						return false;
					}
				});
				mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
					@Override
					public void onBufferingUpdate(MediaPlayer player, int percent) {
						if (videoView.cacheInfoShown) {
							handler.obtainMessage(223, Integer.valueOf(percent)).sendToTarget();
						}
					}
				});
				handler.sendEmptyMessage(221);
			}
		});
		videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				// Returning true marks the error handled, so MediaPlayer does not also call the
				// completion listener; the state is reset and message 115 sent.
				setIdle();
				handler.sendEmptyMessage(115);
				return true;
			}
		});
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// At the end the saved position goes back to 0 so a remembered video starts over,
				// and the play icon and all controls come back.
				stopProgressTimer();
				if (rememberPosition) {
					PrefsUtils.putInt(videoUrl, 0);
				}
				paused = true;
				playPauseButton.setImageResource(R.drawable.video_player_play);
				overlayTop.setVisibility(View.VISIBLE);
				overlayBottom.setVisibility(View.VISIBLE);
				overlayCenter.setVisibility(View.VISIBLE);
			}
		});

		PowerManager powerManager = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
		// SCREEN_BRIGHT_WAKE_LOCK keeps the screen on while held; pausePlayback and onDestroyView
		// release it whenever it is held.
		wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "colorful:video");
		// Preparation runs on this thread's looper, off the main thread; VideoPrepareHandler is
		// bound to that looper.
		prepareThread = new HandlerThread("video_prepare");
		prepareThread.start();
		prepareHandler = new VideoPrepareHandler(this, prepareThread.getLooper());
		// autoPlay starts preparing only after every view and listener above is set up.
		if (autoPlay) {
			play();
		}
		return rootView;
	}

	/**
	 * Prepares the video; it starts once the player is ready.
	 */
	public void play() {
		// Clears paused, shows the buffering view and sends message 0 to the prepare thread;
		// playback itself begins later, once the player is ready.
		paused = false;
		bufferingView.setVisibility(View.VISIBLE);
		prepareHandler.sendEmptyMessage(0);
	}

	private void setIdle() {
		playerState = PlayerState.PLAYER_IDLE;
		// notifyAll needs the lock held; it wakes any thread waiting on prepareLock so it can see
		// the idle state.
		synchronized (prepareLock) {
			prepareLock.notifyAll();
		}
	}

	final void startPlayback() {
		thumbnailView.setVisibility(View.GONE);
		videoView.start();
		handler.sendEmptyMessage(113);
		// Any earlier timer is stopped first so two never tick at once; the new one runs
		// ProgressTimerTask now and then every 1000 ms.
		stopProgressTimer();
		progressTimer = new Timer();
		progressTimer.schedule(new ProgressTimerTask(this), 0, 1000);
		// The controls fade away while the video plays; a tap brings them back.
		overlayTop.setVisibility(View.GONE);
		overlayBottom.setVisibility(View.GONE);
		overlayCenter.setVisibility(View.GONE);
	}

	private void stopProgressTimer() {
		if (progressTimer != null) {
			progressTimer.cancel();
			progressTimer = null;
		}
	}

	/**
	 * Shows the controls when they are hidden and hides them when they show.
	 */
	final void refreshControls() {
		// overlayBottom alone decides, and all three overlays get the same value, so they always
		// show or hide together.
		int visibility = overlayBottom.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
		overlayTop.setVisibility(visibility);
		overlayBottom.setVisibility(visibility);
		overlayCenter.setVisibility(visibility);
	}

	private void pausePlayback() {
		paused = true;
		videoView.pause();
		stopProgressTimer();
		// The position in milliseconds is saved with the video address as key, e.g. 42000 when
		// paused 42 s in.
		if (rememberPosition) {
			PrefsUtils.putInt(videoUrl, videoView.getCurrentPosition());
		}
		playPauseButton.setImageResource(R.drawable.video_player_play);
		if (wakeLock.isHeld()) {
			wakeLock.release();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.play_pause:
				// Three cases: a playing video pauses; a prepared but stopped one resumes without
				// preparing again; otherwise play() prepares first.
				if (videoView.isPlaying()) {
					pausePlayback();
				} else if (prepared) {
					paused = false;
					startPlayback();
				} else {
					play();
				}
				break;
			case R.id.video_container:
				// A tap on the picture is passed to handler as message 112.
				handler.sendEmptyMessage(112);
				break;
			case R.id.favorite:
				addToFavorites();
				break;
		}
	}

	/**
	 * Keeps the video among the role's favourites (type 4: its address, cover and length).
	 */
	private void addToFavorites() {
		CollectAddParam request = new CollectAddParam(ColorfulApplication.getAccessToken());
		request.setType(4);
		JSONObject content = new JSONObject();
		try {
			content.put("videoUrl", videoUrl);
			content.put("videoImageUrl", thumbUrl);
			// Length in whole seconds as text: 95500 ms gives "95", and before preparation it is
			// "0".
			content.put("videoLength", "" + totalDuration / 1000);
		} catch (JSONException e) {
			// put only throws for a null key or a non-finite number, neither of which occurs with
			// these literal keys and string values, so it becomes an unchecked error.
			throw new IllegalStateException(e);
		}
		request.setContent(content.toString());
		request.setRoleId(ColorfulApplication.getCurrentUserRole().getId());
		request.setUrl(videoUrl);
		sendRequest(new CollectAddRequest(request, new CollectAddCallback2(this, getActivity()), new FavoriteErrorCallback(this, getActivity())));
	}

	@Override
	public void onPause() {
		super.onPause();
		// Leaving the screen pauses, and saves the position, only when the video is actually
		// playing.
		if (videoView.isPlaying()) {
			pausePlayback();
		}
	}

	@Override
	public void onDestroyView() {
		// Timer and pending messages go first so nothing touches the views afterwards; then the
		// player stops, setIdle wakes any waiter on prepareLock before the prepare thread's looper
		// quits, and the wake lock is let go.
		stopProgressTimer();
		handler.removeCallbacksAndMessages(null);
		videoView.stopPlayback();
		setIdle();
		prepareThread.quit();
		if (wakeLock.isHeld()) {
			wakeLock.release();
		}
		super.onDestroyView();
	}
}
