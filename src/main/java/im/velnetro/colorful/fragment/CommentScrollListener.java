package im.velnetro.colorful.fragment;

import android.widget.AbsListView;

import im.velnetro.colorful.R;
import im.velnetro.colorful.util.AppHelper;

/**
 * Scrolling the comments by touch closes the keyboard and the emoji panel.
 */
class CommentScrollListener implements AbsListView.OnScrollListener {
	final CommentFragment fragment;

	CommentScrollListener(CommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
			AppHelper.hideSoftInput(fragment.getActivity());
			fragment.emojiPanel.setVisibility(android.view.View.GONE);
			fragment.emojiToggle.setImageResource(R.drawable.selector_btn_emoji);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
