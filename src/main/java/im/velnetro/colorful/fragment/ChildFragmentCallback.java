/*
 * Parent fragment or activity hook, picked up by BaseArticleFragment.onAttach.
 */
package im.velnetro.colorful.fragment;

public interface ChildFragmentCallback {

	public void onChildAttached(BaseArticleFragment child);
	
}
