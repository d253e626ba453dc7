/*
 * When its animation ends, starts the video download through downloadVideo and keeps the returned
 * task in downloadTask. Start and cancel do nothing.
 */
package im.velnetro.colorful.video;

class SetVideoUrlAnimationListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
	final VideoPlayerActivity activity;
	final String url;

	SetVideoUrlAnimationListener(VideoPlayerActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void onAnimationStart(com.nineoldandroids.animation.Animator arg0) {
	}

	@Override
	public void onAnimationEnd(com.nineoldandroids.animation.Animator arg0) {
		// The two url arguments come from different places: the first is read from the activity,
		// the second was given at construction.
		activity.downloadTask = activity.downloadVideo(activity.url, url);
	}

	@Override
	public void onAnimationCancel(com.nineoldandroids.animation.Animator arg0) {
	}
}
