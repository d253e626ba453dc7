/*
 * Full-screen video player with two modes chosen by extra_no_control. Without controls the bars
 * are hidden and the URI or local file loads at once. Orientation is locked to portrait and back
 * is ignored. With controls, tapping the overlay slides the top and bottom bars in or out, and a
 * 0–1000 seek bar is refreshed through handler message 1. A more menu offers saving, favoriting
 * and sharing. onResume picks the source on each resume: a cached path for the server URL, a file
 * in the video directory, or a download with thumbnail and tip timer; otherwise the local path.
 */
package im.velnetro.colorful.video;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.velnetro.api.request.CollectAddParam;
import com.velnetro.api.request.CollectAddRequest;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.MainActivity;
import im.velnetro.colorful.activity.NavigationBarActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.config.StoragePaths;
import im.velnetro.colorful.db.dao.VoiceCacheDao;
import im.velnetro.colorful.net.download.FileDownloader;
import im.velnetro.colorful.util.LogUtils;
import im.velnetro.colorful.widget.dialog.ButtonDialogBuilder;

import java.io.File;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;

import org.json.JSONObject;

public class VideoPlayerActivity extends NavigationBarActivity implements
		SeekBar.OnSeekBarChangeListener {

	String url;
	String thumbUrl;
	String localPath;
	View topBar;
	View bottomBar;
	View controlOverlay;
	CenterCropVideoView videoView;
	ImageButton playButton;
	private TextView currentTimeView;
	private TextView totalTimeView;
	private SeekBar seekBar;
	String[] menuItems;
	/**
	 * Hide and Show are the settled states. A tap moves either one to Idle, and Idle ignores
	 * further overlay taps until the state is set to Show or Hide again.
	 */
	ControlState controlState = ControlState.Hide;
	boolean noControl;
	TextView percentText;
	ImageView thumbView;
	View downloadPanel;
	TextView downloadText;
	/**
	 * True while a download is shown; the bottom bar then stays out of the overlay show and hide
	 * animations.
	 */
	boolean downloading;
	ProgressBar loadingProgress;
	Timer timer = new Timer();
	/**
	 * Set by finishActivity so that a second call returns at once.
	 */
	boolean finishing;
	private boolean canAddFavorites;
	private boolean noClick;
	/**
	 * True while the user drags the seek bar; updateProgress then leaves the bar alone.
	 */
	boolean seeking;
	String playPath;
	com.lidroid.xutils.http.HttpHandler downloadTask;
	private boolean canSkip = false;
	private boolean fromOtherChat;

	com.nineoldandroids.animation.Animator.AnimatorListener showControlsListener = new ShowControlsAnimationListener(this);
	private com.nineoldandroids.animation.Animator.AnimatorListener hideControlsListener = new HideControlsAnimationListener(this);
	/**
	 * Message what 1 is sent when playback starts or a seek ends. It is removed on pause or when a
	 * drag begins.
	 */
	Handler handler = new ProgressHandler(this);

	final com.lidroid.xutils.http.HttpHandler downloadVideo(final String url,
			final String videoPath) {
		// The file is written to videoPath plus "temp", e.g. "v.mp4temp", and the callback gets
		// both paths.
		final String tmpPath = videoPath + "temp";
		return FileDownloader.download(url, tmpPath,
				new VideoDownloadCallback(this, tmpPath, videoPath));
	}

	private String formatTime(int timeMs) {
		// Example: 3725000 ms gives 1:02:05 and 65000 ms gives 01:05; hours show only when
		// non-zero, and minutes wrap at 60.
		int totalSeconds = timeMs / 1000;
		int seconds = totalSeconds % 60;
		int minutes = (totalSeconds / 60) % 60;
		int hours = totalSeconds / 3600;

		StringBuilder formatBuilder = new StringBuilder();
		Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());

		formatBuilder.setLength(0);
		if (hours > 0) {
			return formatter.format("%d:%02d:%02d", hours, minutes, seconds)
					.toString();
		} else {
			return formatter.format("%02d:%02d", minutes, seconds).toString();
		}
	}

	final void finishActivity() {
		// Returns early when already finishing, so a repeated call does nothing.
		if (finishing) {
			return;
		}
		finishing = true;
		setResult(RESULT_OK);
		// With extra_after_to_main set, MainActivity is started before this activity closes.
		if (getIntent().getBooleanExtra("extra_after_to_main", false)) {
			startActivity(new Intent(this, MainActivity.class));
		}
		finish();
	}

	final void shareVideo(final String videoUrl, final String thumb,
			final int length) {
		final CollectAddParam request = new CollectAddParam(
				ColorfulApplication.getAccessToken());
		// The collect request carries type 4 and a JSON content holding the video URL, the cover
		// image URL and the length as a string.
		request.setType(4);

		Map map = new HashMap();
		LogUtils.log("mm", "videoUrl = "+videoUrl+" videoImageUrl = "+thumb);
		map.put("videoUrl", videoUrl);
		map.put("videoImageUrl", thumb);// 视频的封面图
		map.put("videoLength", "" + length);

		JSONObject mapJson = new JSONObject(map);
		request.setContent(mapJson.toString());
		request.setRoleId(ColorfulApplication.getCurrentUserRole().getId());
		request.setUrl(videoUrl);

		executeRequest(new CollectAddRequest(request,new CollectAddCallback(this,this),
				new CollectErrorCallback(this,this))
				);
	}

	private void togglePlayPause() {
		if (videoView.isPlaying()) {
			handler.removeMessages(1);
			videoView.pause();
		} else {
			handler.sendEmptyMessage(1);
			videoView.start();
		}

		updatePlayButton();
	}

	final void updatePlayButton() {
		if (videoView.isPlaying()) {
			playButton.setImageResource(R.drawable.ic_player_button_pause);
		} else {
			playButton.setImageResource(R.drawable.ic_player_button_play);
		}
	}

	final int updateProgress() {
		if (seeking) {
			return 0;
		} else {
			// The position is rounded to the nearest second, so 30600 ms gives 31. The bar runs
			// 0–1000, so with a 120 s duration it is set to 31*1000/120 = 258.
			final int position = (videoView.getCurrentPosition() + 500) / 1000;
			int duration = videoView.getDuration() / 1000;
			if (videoView.getDuration() > 0) {
				long pos = 0;
				// Durations under one second give 0 here, and this branch keeps that out of the
				// division.
				if (duration == 0) {
					pos = 0;
				} else {
					pos = (position * 1000) / duration;
				}

				seekBar.setProgress((int) pos);
				updatePlayButton();
			}
			int percent = videoView.getBufferPercentage();
			// The buffer percentage, 0–100, is scaled by 10 to the same 0–1000 range.
			seekBar.setSecondaryProgress(percent * 10);

			currentTimeView.setText(formatTime(videoView.getDuration()));
			// totalTimeView shows the position, as onProgressChanged also writes while dragging.
			totalTimeView.setText(formatTime(videoView.getCurrentPosition()));

			return position;
		}
	}

	public void onBackPressed() {
		// Back is ignored in no-control mode.
		if (noControl) {
			return;
		}

		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_player:
			togglePlayPause();
			break;
		case R.id.v_overlay:
			// Both branches enter Idle at once, so taps during the 400 ms slides do nothing; the
			// bottom bar is left alone while downloading.
			if (controlState == ControlState.Show) {
				controlState = ControlState.Idle;
				if (!downloading) {
					YoYo.with(Techniques.SlideOutDown).duration(400L)
							.playOn(bottomBar);
				}
				YoYo.with(Techniques.SlideOutUp).withListener(hideControlsListener)
						.duration(400L).playOn(topBar);
			} else if (controlState == ControlState.Hide) {
				controlState = ControlState.Idle;
				// The bars are made visible before sliding in, since onCreate leaves them
				// INVISIBLE.
				topBar.setVisibility(View.VISIBLE);
				if (!downloading) {
					bottomBar.setVisibility(View.VISIBLE);
					YoYo.with(Techniques.SlideInUp).duration(400L)
							.playOn(bottomBar);
				}
				YoYo.with(Techniques.SlideInDown).withListener(showControlsListener)
						.duration(400L).playOn(topBar);
			}
			break;
		case R.id.back_button:
		case R.id.tv_close:
			// These close with finish() directly, skipping the result and MainActivity start that
			// finishActivity does.
			finish();
			break;
		case R.id.tv_more:
			// Playback is paused while the menu is open. playing records whether it was running,
			// and that flag is handed to the cancel listener.
			boolean playing = false;
			if (videoView.isPlaying()) {
				playing = true;
				handler.removeMessages(1);
				videoView.pause();
				updatePlayButton();
			}
			
			final ButtonDialogBuilder dialogBuilder = new ButtonDialogBuilder().show(this);
			// Saving is always offered. Favorites also need canAddFavorites, and both favorites
			// and sharing are hidden when opened from another chat.
			dialogBuilder.addButton("保存到手机" , new SaveVideoClickListener(this, dialogBuilder));
			
			//弹框的子按钮 是否要添加 收藏
			if(!fromOtherChat){
				if (canAddFavorites) {
					dialogBuilder.addButton("收藏" , new ShareVideoClickListener(this,dialogBuilder));
				}
			}
			
			//弹框的子按钮 是否要添加 分享到动态
			if(!fromOtherChat){
				dialogBuilder.addButton("分享到动态" , new PublishVideoClickListener(this, dialogBuilder));
			}
			
			final boolean resume = playing;
			final Dialog dialog = dialogBuilder.getDialog();
			dialog.setOnCancelListener(new ResumeOnCancelListener(this, resume));
			
			break;
		case R.id.activity_play_video_skip_button:
			if (canSkip) {
				// With canSkip the back area is shown and ControlsHideRunnable is posted after 2
				// s; otherwise the activity finishes through finishActivity.
				findViewById(R.id.ll_back).setVisibility(View.VISIBLE);
				new android.os.Handler().postDelayed(new ControlsHideRunnable(
						this), 2000);
			} else {
				finishActivity();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setFitsSystemWindows(false);
		setCanStatusBarTint(false);

		setContentView(R.layout.activity_player);

		setNavigationBarVisible(false);

		// All settings come from the intent extras, and missing booleans default to false.
		canAddFavorites = getIntent().getBooleanExtra(
				"extra_can_add_to_favorites", false);
		noClick = getIntent().getBooleanExtra("extra_no_click", false);
		// fromOtherChat is only overwritten when the extra is present; otherwise it stays false.
		if (getIntent().getExtras().containsKey("extra_is_from_other_chat_world")) {
			fromOtherChat = getIntent().getBooleanExtra("extra_is_from_other_chat_world", false);
		}
		url = getIntent().getStringExtra("extra_url");
		thumbUrl = getIntent().getStringExtra("extra_thumb_url");
		final String uriString = getIntent().getStringExtra("extra_uri");
		localPath = getIntent().getStringExtra("extra_local_path");
		topBar = findViewById(R.id.v_player_info);
		bottomBar = findViewById(R.id.v_bottom_bar);
		controlOverlay = findViewById(R.id.v_overlay);
		noControl = getIntent().getBooleanExtra("extra_no_control", false);
		menuItems = getResources().getStringArray(R.array.item_options);
		percentText = (TextView) findViewById(R.id.tv_percent);
		videoView = (CenterCropVideoView) findViewById(R.id.v_video);
		videoView.setOnPreparedListener(new VideoPreparedListener(this));
		// No-control mode hides both bars and starts loading at once, preferring extra_uri over
		// extra_local_path. A touch exit is added only with extra_can_skip.
		if (noControl) {
			topBar.setVisibility(View.GONE);
			bottomBar.setVisibility(View.GONE);
			if (getIntent().getBooleanExtra("extra_can_skip", false)) {
				videoView.setOnTouchListener(new TouchExitListener(this));
			}
			videoView.setOnCompletionListener(new CompletionControlsListener(
					this));
			videoView.setOnErrorListener(new ErrorExitListener(this));
			videoView.setVisibility(View.VISIBLE);
			if (uriString != null) {
				videoView.setVideoURI(Uri.parse(uriString));
			} else {
				videoView.setVideoPath(localPath);
			}
		} else {
			playButton = (ImageButton) findViewById(R.id.ib_player);
			currentTimeView = (TextView) findViewById(R.id.currentTimeView);
			totalTimeView = (TextView) findViewById(R.id.totalTimeView);
			seekBar = (SeekBar) findViewById(R.id.videoSeekBar);
			ImageView more = (ImageView) findViewById(R.id.tv_more);
			TextView close = (TextView) findViewById(R.id.tv_close);
			loadingProgress = (ProgressBar) findViewById(R.id.pb_progress);
			downloadPanel = findViewById(R.id.rl_download);
			downloadText = (TextView) findViewById(R.id.tv_download);
			// Controlled mode keeps the bars INVISIBLE until an overlay tap and leaves the choice
			// of source to onResume.
			topBar.setVisibility(View.INVISIBLE);
			bottomBar.setVisibility(View.INVISIBLE);
			thumbView = (ImageView) findViewById(R.id.iv_thumb);

			findViewById(R.id.back_button).setOnClickListener(this);
			playButton.setOnClickListener(this);
			seekBar.setOnSeekBarChangeListener(this);
			close.setOnClickListener(this);
			// extra_no_click hides the more button instead of wiring it.
			if (!noClick) {
				more.setOnClickListener(this);
			} else {
				more.setVisibility(View.GONE);
			}
			controlOverlay.setOnClickListener(this);
			videoView.setOnCompletionListener(new CompletionAnimationListener(
					this));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pending progress messages and timer tasks are dropped so that nothing touches the views
		// after destruction.
		handler.removeCallbacksAndMessages(null);
		if (timer != null) {
			timer.cancel();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Any running download is cancelled when the activity leaves the foreground.
		if (downloadTask != null) {
			downloadTask.cancel();
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		if (fromUser) {
			// Progress is per mille of the duration, e.g. 250 of a 120000 ms video seeks to 30000
			// ms. The long cast keeps duration*1000 from overflowing an int past about 35 minutes.
			final long newposition = (videoView.getDuration() * (long) progress)
					/ 1000L;
			videoView.seekTo((int) newposition);
			totalTimeView.setText(formatTime((int) newposition));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		hideStatusBarAndNavigationBar();

		if (noControl) {
			// No-control mode is locked to portrait; controlled mode lets the system choose.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			if (url != null) {// 服务器播放
				// A server URL is played from its cached local path when VoiceCacheDao has one.
				String existPath = VoiceCacheDao.getLocalPathByServerUrl(url);

				if (existPath != null) {
					videoView.setVisibility(View.VISIBLE);
					controlOverlay.setVisibility(View.VISIBLE);
					playPath = existPath;
					videoView.setVideoPath(playPath);
				} else {// 没有缓存记录，查找视频目录，没有则下载视频
					String dir = null;
					final int lastSlashIndex = url.lastIndexOf("/");
					// Otherwise the file is looked for in VIDEO_DIR under the URL's last segment,
					// e.g. ".../media/clip.mp4" gives VIDEO_DIR + "clip.mp4".
					dir = StoragePaths.VIDEO_DIR
							+ url.substring(lastSlashIndex + 1);
					final File file = new File(dir);
					if (file.exists()) {
						videoView.setVisibility(View.VISIBLE);
						controlOverlay.setVisibility(View.VISIBLE);
						playPath = dir;
						videoView.setVideoPath(playPath);
					} else {// 没找到，视频文件缓存夹创建，开始下载视频
						final File rootDir = new File(StoragePaths.VIDEO_DIR);
						if (!rootDir.exists()) {
							rootDir.mkdirs();
						}

						// When the file is not found, the download UI is shown and TipTimerTask
						// runs every 5 s starting now. The panel fade-in gets a listener holding
						// the target path.
						downloading = true;
						thumbView.setVisibility(View.VISIBLE);
						downloadPanel.setVisibility(View.VISIBLE);
						percentText.setVisibility(View.VISIBLE);
						downloadText.setVisibility(View.VISIBLE);
						timer.schedule(new TipTimerTask(this), 0, 5000);
						YoYo.with(Techniques.FadeIn)
								.withListener(
										new SetVideoUrlAnimationListener(this,
												dir)).duration(700L)
								.playOn(downloadPanel);
						YoYo.with(Techniques.FadeIn).duration(700L)
								.playOn(percentText);
						YoYo.with(Techniques.FadeIn).duration(700L)
								.playOn(downloadText);
					}
				}
			} else if (localPath != null) {
				// A local file plays without the more menu.
				findViewById(R.id.tv_more).setVisibility(View.GONE);
				videoView.setVisibility(View.VISIBLE);
				controlOverlay.setVisibility(View.VISIBLE);
				videoView.setVideoPath(localPath);
			}
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// Stops progress messages so that they do not move the thumb under the user's finger.
		seeking = true;
		handler.removeMessages(1);
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		seeking = false;
		updateProgress();
		updatePlayButton();
		// Progress messages restart after a drag even when playback is paused.
		handler.sendEmptyMessage(1);
	}

}
