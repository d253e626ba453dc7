/*
 * Applies a comment notice to ArticleListFragment on the handler's thread. Only when the count is
 * positive and a notice exists does the header show the count, sender image and notice row, hiding
 * the empty view. The host activity's badge receives the count whenever the fragment is attached,
 * even when it is zero; the host must be a MainActivity.
 */
package im.velnetro.colorful.fragment;

import android.view.View;

import im.velnetro.colorful.activity.MainActivity;
import im.velnetro.colorful.db.bean.ArticleCommentNotify;

class CommentNotifyRunnable implements Runnable {

    final ArticleListFragment owner;
    final long commentCount;
    final ArticleCommentNotify notify;

    CommentNotifyRunnable(ArticleListFragment owner, long commentCount, ArticleCommentNotify notify) {
        this.owner = owner;
        this.commentCount = commentCount;
        this.notify = notify;
    }

    @Override
    public void run() {
        if (commentCount > 0 && notify != null) {
            owner.headerView.setNotifyCount(commentCount);
            owner.headerView.setNotifyIcon(notify.getSenderImg());
            owner.headerView.setllCommentNofityVisible(true);
            owner.emptyView.setVisibility(View.GONE);
        }

        if (owner.getActivity() != null)
            ((MainActivity) owner.getActivity()).setNotifyCount(commentCount);
    }
}
