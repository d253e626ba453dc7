package im.velnetro.colorful.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pulling down reloads the first page; its answer replaces the shown comments.
 */
class ListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final CommentFragment fragment;

	ListRefreshListener(CommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.hasMore = true;
		fragment.loadCommentPage(fragment.commentDate);
	}
}
