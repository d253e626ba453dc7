/*
 * Hides the page hint only if hintCount still equals the count captured when this was posted, so a
 * newer page selection keeps its own hint up.
 */
package im.velnetro.colorful.widget.imagepicker;

class DelayedPageRunnable implements Runnable{
	final PageChangeListener owner;
	final int position;

	DelayedPageRunnable(PageChangeListener owner, int position) {
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void run() {
		if (position == owner.activity.hintCount) {
			owner.activity.hideHint();
		}
	}
}
