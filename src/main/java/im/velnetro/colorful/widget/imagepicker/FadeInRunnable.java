package im.velnetro.colorful.widget.imagepicker;

/**
 * Runs the FadeIn effect on the activity's hint view, with FadeInListener attached.
 */
class FadeInRunnable implements Runnable {
	final ImagePagerActivity activity;
	FadeInRunnable(ImagePagerActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		com.b.a.a.c_2.a(com.b.a.a.b_2.FadeIn).a(new FadeInListener(this)).a(300L).a(activity.hintView);
	}
}
