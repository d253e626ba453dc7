/*
 * After a comment is posted, clears the reply target and the input box. It then builds a Comment
 * locally from the sent text, the reply fields, the response id and timestamp, and the current
 * user role, and puts it at the top of the fragment's comment list. content, replyName and replyId
 * are captured at construction, so the Comment reflects what was sent, not what the input box
 * holds when the response arrives.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;

import com.velnetro.api.domain.Comment;
import com.velnetro.api.response.ComponentCommentAddResponse;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.ClubListCache;

class CommentAddCallback2 extends ApiCallback<ComponentCommentAddResponse> {
    final String content;
    final String replyName;
    final long replyId;
    final CommentFragment fragment;

    CommentAddCallback2(CommentFragment commentfragment, Context context, String s, String s1, long l) {
        super(context);
        fragment = commentfragment;
        content = s;
        replyName = s1;
        replyId = l;
    }

    @Override
    public void a(ComponentCommentAddResponse componentcommentaddresponse) {
        super.a(componentcommentaddresponse);
        // On a failed response nothing here changes: the input text and the reply target stay as
        // they were.
        if(componentcommentaddresponse.isSuccess()) {
            fragment.replyTarget = null;
            fragment.commentInput.setText("");
            Comment comment = new Comment();
            comment.setComment(content);
            comment.setCtime(componentcommentaddresponse.getTimestamp());
            comment.setId(componentcommentaddresponse.getId());
            comment.setIid(ColorfulApplication.getCurrentUserRole().getInterestId());
            comment.setImgPath(ColorfulApplication.getCurrentUserRole().getImgPath());
            comment.setRoleId(ColorfulApplication.getCurrentUserRole().getId());
            comment.setNickName(ColorfulApplication.getCurrentUserRole().getNickname());
            comment.setReplyname(replyName);
            comment.setReplyId(replyId);
            // Index 0 makes the new comment show first. notifyDataSetChanged must follow for the
            // adapter to redraw.
            fragment.comments.add(0, comment);
            fragment.listAdapter.notifyDataSetChanged();
            // The club list cache is invalidated after a new comment. The toast then uses the
            // application context from the fragment's activity.
            ClubListCache.invalidate();
            AppHelper.showToastSafe(fragment.getActivity().getApplicationContext(), "\u8bc4\u8bba\u6210\u529f");
        }
    }
}
