package im.velnetro.colorful.activity;

import android.view.View;

import com.velnetro.api.domain.Comment;

import im.velnetro.colorful.util.AppHelper;

/**
 * Bound by the comment rows to a view tagged with its Comment: opens the commenter's personal
 * page.
 */
class CommentClickListener implements View.OnClickListener {

    final FeedCommentListActivity activity;

    CommentClickListener(FeedCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() instanceof Comment) {
            AppHelper.openPersonalPage(activity, ((Comment) v.getTag()).getRoleId());
        }
    }
}
