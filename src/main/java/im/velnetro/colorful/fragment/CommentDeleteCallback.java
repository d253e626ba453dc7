/*
 * Handles the reply to a comment delete request for CommentFragment. On success the comment is
 * taken out of the fragment's comments list, the adapter is refreshed and a toast confirms it; on
 * failure the list is left as is and only the error code and sub-message are logged.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;

import com.velnetro.api.domain.Comment;
import com.velnetro.api.response.ComponentCommentDelResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.LogUtils;

class CommentDeleteCallback extends ApiCallback<ComponentCommentDelResponse> {

    final CommentFragment fragment;
    final Comment comment;

    CommentDeleteCallback(CommentFragment fragment, Context context, Comment comment) {
        super(context);
        this.fragment = fragment;
        this.comment = comment;
    }

    @Override
    public void a(ComponentCommentDelResponse response) {
        super.a(response);
        if (response.isSuccess()) {
            fragment.comments.remove(comment);
            fragment.listAdapter.notifyDataSetChanged();
            AppHelper.showToastSafe(fragment.getActivity().getApplicationContext(), "已删除");
        } else {
            LogUtils.log("mm", "msg = " + response.getErrorCode() + " msg = " + response.getSubMsg());
        }
    }
}
