package im.velnetro.colorful.fragment;

import android.content.Context;
import android.widget.ListView;

import com.velnetro.api.domain.Comment;
import com.velnetro.api.response.ComponentCommentGetResponse;

import im.velnetro.colorful.net.ApiCallback;

import java.util.List;

class CommentsLoadCallback extends ApiCallback<ComponentCommentGetResponse> {
	
	final CommentFragment fragment;

	CommentsLoadCallback(CommentFragment fragment, Context context) 
	{
		super(context);
		this.fragment = fragment;
	}

	@Override
	public void a(ComponentCommentGetResponse response) 
	{
		super.a(response);
		if (((ListView) fragment.commentList.getRefreshableView()).getFooterViewsCount() > 0)
			((ListView) fragment.commentList.getRefreshableView()).removeFooterView(fragment.commentAdapter.getView());
		fragment.commentList.onRefreshComplete();
		if (response.isSuccess())
		{
			List<Comment> comments = response.getComments();
			if ((comments != null) && (comments.size() > 0)) 
			{
				if (comments.size() < 20)
					fragment.loading = false;
				else
					fragment.loading = true;
				if (fragment.hasMore) 
				{
					fragment.commentDate = 0L;
					fragment.comments.clear();
					fragment.comments.addAll(comments);
					fragment.hasMore = false;
				} 
				else
				{
					fragment.comments.addAll(comments);
				}
				fragment.listAdapter.notifyDataSetChanged();
			} 
			else
			{
				fragment.loading = false;
				if (fragment.hasMore)
				{
					fragment.commentDate = 0L;
					fragment.comments.clear();
					fragment.hasMore = false;
				}
				fragment.listAdapter.notifyDataSetChanged();
			}
		}
	}
}
