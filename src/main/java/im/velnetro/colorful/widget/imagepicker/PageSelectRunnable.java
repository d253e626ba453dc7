/*
 * Hides the page hint only if hintCount still equals the value captured when this was posted, so a
 * newer selection's hint is not cut short.
 */
package im.velnetro.colorful.widget.imagepicker;

class PageSelectRunnable implements Runnable{
	final ImagePagerActivity activity;
	final int position;

	 PageSelectRunnable(ImagePagerActivity activity, int position){
		this.activity = activity;
		this.position = position;
	}
	@Override
	public void run() {
		if(position==activity.hintCount){
			activity.hideHint();
		}
	}
}
