/*
 * Plays a 300 ms FadeIn on the activity's hintView. FadeInListener, created with this runnable,
 * makes the view visible when the animation starts.
 */
package im.velnetro.colorful.widget.imagepicker;

class FadeInRunnable implements Runnable {
	final ImagePagerActivity activity;
	FadeInRunnable(ImagePagerActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		com.daimajia.androidanimations.library.YoYo.with(com.daimajia.androidanimations.library.Techniques.FadeIn).withListener(new FadeInListener(this)).duration(300L).playOn(activity.hintView);
	}
}
