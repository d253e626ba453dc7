/*
 * Dialog button handler that opens CirclePublishActivity. It passes the current video url, the
 * thumbnail url, the video view's duration and a from_video_pager source tag, then dismisses the
 * dialog and hides the system bars again.
 */
package im.velnetro.colorful.video;

import android.content.Intent;
import android.view.View;

import im.velnetro.colorful.activity.CirclePublishActivity;
import im.velnetro.colorful.widget.dialog.ButtonDialogBuilder;

class PublishVideoClickListener implements View.OnClickListener {
	final VideoPlayerActivity activity;
	final ButtonDialogBuilder dialog;

	PublishVideoClickListener(VideoPlayerActivity activity, ButtonDialogBuilder dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, CirclePublishActivity.class);
		intent.putExtra("url", activity.url);
		// Keys such as iamgeUrl must match exactly what CirclePublishActivity reads.
		intent.putExtra("iamgeUrl", activity.thumbUrl);
		intent.putExtra("时长", activity.videoView.getDuration());
		intent.putExtra("from", "from_video_pager");
		activity.startActivity(intent);
		dialog.dismiss();
		activity.hideStatusBarAndNavigationBar();
	}
}
