/*
 * Error callback tied to a CommentFragment. After the base handling of a Volley error, it removes
 * the list's loading footer, sets the adapter back to Idle and ends the pull-to-refresh.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;
import android.widget.ListView;

import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.widget.LoadingState;

class ContactsRefreshListener extends ApiErrorCallback {
	final CommentFragment outer;
	ContactsRefreshListener(CommentFragment CommentFragment, Context context){
		super(context);
		this.outer = CommentFragment;
	}
	@Override
	public void a(com.android.volley.VolleyError error) {
		super.a(error);
		// The footer is removed only when one is attached. The view removed is the one returned by
		// commentAdapter.getView().
		if(((ListView) outer.commentList.getRefreshableView()).getFooterViewsCount() > 0){
			((ListView) outer.commentList.getRefreshableView()).removeFooterView(outer.commentAdapter.getView());
		}
		outer.commentAdapter.setState(LoadingState.Idle);
		outer.commentList.onRefreshComplete();
	}
}
