/*
 * Shows one saved favourite. It parses a CollectBean from the "collect_bean" intent extra, fills
 * in the creator's avatar, name and collect-time label, and then posts a message to a
 * DetailHandler, which runs after onCreate returns. Package-visible helpers size images from a
 * "WxH" suffix in their URL. They also play voice clips, using the cached local file when one
 * exists and starting a download when it does not. A single MediaPlayer field is shared by
 * playback and onDestroy.
 */
package im.velnetro.colorful.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import im.velnetro.colorful.R;
import im.velnetro.colorful.bean.CollectBean;
import im.velnetro.colorful.config.StoragePaths;
import im.velnetro.colorful.db.dao.VoiceCacheDao;
import im.velnetro.colorful.image.ImageTransform;
import im.velnetro.colorful.net.download.FileDownloader;
import im.velnetro.colorful.util.ScreenUtils;
import im.velnetro.colorful.util.TimeUtils;
import im.velnetro.colorful.util.GsonUtils;
import im.velnetro.colorful.widget.VoiceImageView;

import java.io.File;
import java.io.IOException;

public class CollectDetailActivity extends NavigationBarActivity {

	CollectBean collectBean;
	LinearLayout detailLayout;
	VoiceImageView voiceView;
	MediaPlayer mediaPlayer;

	/**
	 * Fits an image to the screen width minus 13.33 dp on each side and keeps its aspect ratio,
	 * using integer arithmetic. For example, on a 1080 px screen where 13.33 dp is 40 px, the
	 * width is 1000. A 500x250 image then gets a height of 1000 * 250 / 500 = 500. An imgWidth of
	 * 0 throws ArithmeticException.
	 */
	private int[] scaledSize(int imgWidth, int imgHeight) {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		int width = metrics.widthPixels;
		width -= ScreenUtils.dpToPx(13.33f) * 2;
		int height = width * imgHeight / imgWidth;
		return new int[] { width, height };
	}

	private Handler handler = new DetailHandler(this);

	// 文件名末尾的 "宽x高" 决定显示尺寸，解析失败时使用 MATCH_PARENT / WRAP_CONTENT
	final int[] parseImageSize(String url) {
		// Takes the text after the last dot. "a.640x480" gives scaledSize(640, 480). "a.jpg"
		// splits into one piece, so it falls back. "a.xml" splits into "" and "ml", and
		// parseInt("") throws, so the catch falls back. A zero width also ends in the catch.
		String[] pieces = url.split("\\.");
		try {
			if (pieces.length > 1) {
				String sizeString = pieces[pieces.length - 1];
				String[] sizePieces = sizeString.split("x");
				if (sizePieces.length > 1) {
					return scaledSize(Integer.parseInt(sizePieces[0]),
							Integer.parseInt(sizePieces[1]));
				} else {
					return new int[] { LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT };
				}
			} else {
				return new int[] { LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT };
			}
		} catch (Exception e) {
			return new int[] { LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT };
		}
	}

	final void playVoice(final String url) {
		// The server URL is the key into the voice cache. A recorded path whose file was since
		// deleted counts as not cached, so the clip is downloaded again.
		String path = VoiceCacheDao.getLocalPathByServerUrl(url);
		if (path == null || !new File(path).exists()) {
			downloadVoice(url);
		} else {
			// Releases any clip still held before replacing the field, so only one player exists
			// at a time.
			if (mediaPlayer != null) {
				mediaPlayer.release();
			}
			mediaPlayer = new MediaPlayer();
			try {
				mediaPlayer.setDataSource(new File(path).getAbsolutePath());
				mediaPlayer.prepare();
				mediaPlayer.start();
				voiceView.startAnimation();
				mediaPlayer.setOnCompletionListener(new DetailPlaybackCompletionListener(this));
			} catch (IOException e) {
				e.printStackTrace();
				// Releasing and nulling the player here means onDestroy will not release it a
				// second time.
				mediaPlayer.release();
				mediaPlayer = null;
			}
		}
	}

	private void downloadVoice(final String url) {
		// The file is named after the current time inside the voice directory. The download is
		// passed to uploadDownloadWithAutoCancel, together with a callback that holds this
		// activity and the original URL.
		uploadDownloadWithAutoCancel(FileDownloader.download(url,
				StoragePaths.VOICE_DIR + TimeUtils.now(), new VoiceDownloadCallback3(
						this, url)));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collect);
		setNavigationTitle("详情");
		// The favourite arrives as a JSON string, not a parcelable, and is parsed with Gson.
		collectBean = GsonUtils.fromJson(getIntent().getStringExtra("collect_bean"),
				CollectBean.class);
		ImageView head = (ImageView) findViewById(R.id.head);
		com.f.c.al
				.a(getApplicationContext())
				.a(collectBean.getCreatorHeadImg())
				.fit()
				.placeholder(R.drawable.rounded_default_head)
				.centerCrop()
				.transform(new ImageTransform(R.drawable.roundeddefault_headmask))
				.into(head);
		TextView name = (TextView) findViewById(R.id.name);
		name.setText(collectBean.getCreatorName());
		TextView time = (TextView) findViewById(R.id.time);

		time.setText("收藏于" + TimeUtils.formatDayLabel(collectBean.getCollectTime()));
		detailLayout = (LinearLayout) findViewById(R.id.detail);
		// The message is sent last, after collectBean and detailLayout are set. It is only queued
		// here and is handled on a later pass of the looper, not inside onCreate.
		handler.sendEmptyMessage(0);
	}

	@Override
	protected void onDestroy() {
		// Frees the player if a clip was started and not already released by a failure.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}
}
