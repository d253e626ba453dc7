package im.velnetro.colorful.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import im.velnetro.colorful.widget.LoadingState;

/**
 * Reaching the end loads the comments older than the last one shown, while a full page says more
 * may follow.
 */
class LoadMoreListener2 implements PullToRefreshBase.OnLastItemVisibleListener {
	final CommentFragment fragment;

	LoadMoreListener2(CommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLastItemVisible() {
		if (fragment.loading && fragment.comments.size() > 0) {
			if (((ListView) fragment.commentList.getRefreshableView()).getFooterViewsCount() == 0) {
				((ListView) fragment.commentList.getRefreshableView()).addFooterView(fragment.commentAdapter.getView());
			}
			fragment.commentAdapter.setState(LoadingState.Loading);
			fragment.loadCommentPage(fragment.comments.get(fragment.comments.size() - 1).getCtime());
		} else {
			fragment.commentList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}
	}
}
