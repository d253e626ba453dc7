/*
 * Delayed task posted by MainTabFragment.onChildAttached. It calls setupViews with a null argument
 * on the child page that was current when posted.
 */
package im.velnetro.colorful.fragment;

class FragmentSelectRunnable implements Runnable {
	final MainTabFragment owner;
	final BaseArticleFragment fragment;
	FragmentSelectRunnable(MainTabFragment owner, BaseArticleFragment fragment)
	{
		this.owner=owner;
		this.fragment=fragment;
	}
	
	@Override
	public void run() {
		fragment.setupViews(null);
	}
}
