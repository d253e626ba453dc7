/*
 * Progress and result callback for the xUtils video download. While loading, it updates the
 * progress bar and percent text. On failure it shows a dialog whose button closes the player. On
 * success it moves the temp file into place and switches the screen from the download panel to
 * playback.
 */
package im.velnetro.colorful.video;

import android.view.View;

import java.io.File;

import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class VideoDownloadCallback extends com.lidroid.xutils.http.callback.RequestCallBack<File> {
	final VideoPlayerActivity activity;
	/**
	 * The file the download writes to; it is renamed to targetPath only after a success status.
	 */
	final String tempPath;
	final String targetPath;

	VideoDownloadCallback(VideoPlayerActivity activity, String tempPath, String targetPath) {
		this.activity = activity;
		this.tempPath = tempPath;
		this.targetPath = targetPath;
	}

	@Override
	public void onLoading(long total, long current, boolean arg2) {
		// The guard skips updates when total is 0 and so avoids a division by zero.
		if (total != 0) {
			// Multiplying before dividing keeps whole percents in long arithmetic: 3,000,000 * 100
			// / 12,000,000 = 25, where dividing first would give 0.
			int percent = (int) (current * 100 / total);
			activity.loadingProgress.setProgress(percent);
			activity.downloadText.setText(percent + "%");
		}
	}

	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException arg0, String arg1) {
		// Cleared on failure as on success; CompletionAnimationListener reads it to decide whether
		// the bottom bar may return.
		activity.downloading = false;
		ShareDialogBuilder dialogBuilder = new ShareDialogBuilder().showOn(activity);
		dialogBuilder.setTitle("视频下载失败");
		dialogBuilder.addButton("确定", new DownloadErrorDismissListener(this, dialogBuilder));
	}

	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo<File> responseInfo) {
		// Any other status clears the flag but leaves the download panel and the hidden video view
		// as they are.
		activity.downloading = false;
		// 200 for a full download, 206 for a resumed one
		if (responseInfo.statusCode == 200 || responseInfo.statusCode == 206) {
			// Moves the finished temp file to its final name, which also becomes the play path
			// below.
			new File(tempPath).renameTo(new File(targetPath));
			com.daimajia.androidanimations.library.YoYo.with(com.daimajia.androidanimations.library.Techniques.FadeOut).duration(400L).playOn(activity.downloadPanel);
			com.daimajia.androidanimations.library.YoYo.with(com.daimajia.androidanimations.library.Techniques.FadeOut).duration(400L).playOn(activity.percentText);
			com.daimajia.androidanimations.library.YoYo.with(com.daimajia.androidanimations.library.Techniques.FadeOut).duration(400L).playOn(activity.downloadText);
			activity.videoView.setVisibility(View.VISIBLE);
			activity.controlOverlay.setVisibility(View.VISIBLE);
			activity.thumbView.setVisibility(View.GONE);
			activity.playPath = targetPath;
			activity.videoView.setVideoPath(targetPath);
			// Any timer set on the activity is cancelled now that the video is loaded for
			// playback.
			if (activity.timer != null)
				activity.timer.cancel();
		}
	}
}
