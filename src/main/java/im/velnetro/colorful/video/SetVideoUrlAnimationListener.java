package im.velnetro.colorful.video;

class SetVideoUrlAnimationListener implements com.d.a.b_2 {
	final VideoPlayerActivity activity;
	final String url;

	SetVideoUrlAnimationListener(VideoPlayerActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void a(com.nineoldandroids.animation.Animator arg0) {
	}

	@Override
	public void b(com.nineoldandroids.animation.Animator arg0) {
		// Keeps the returned task in downloadTask, passing the activity url and this url.
		activity.downloadTask = activity.downloadVideo(activity.url, url);
	}

	@Override
	public void c(com.nineoldandroids.animation.Animator arg0) {
	}
}
