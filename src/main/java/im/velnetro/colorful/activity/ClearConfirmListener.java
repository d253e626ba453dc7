/*
 * Confirm button of the article-comment notification clear dialog. It follows the same steps as
 * the feed-notification version, but uses the static ArticleCommentNotifyDao and the activity's
 * notifies, historyFooter and notifyAdapter fields.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.dao.ArticleCommentNotifyDao;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

/**
 * Deletes every notification of the current role; the list, its history footer and paging end.
 */
class ClearConfirmListener implements View.OnClickListener {

    final ReplyArticleCommentActivity activity;
    final ShareDialogBuilder dialog;

    ClearConfirmListener(ReplyArticleCommentActivity activity, ShareDialogBuilder dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before any deletion starts.
        dialog.dismiss();
        ArticleCommentNotifyDao.deleteAll(ColorfulApplication.getCurrentUserRole().getId());
        activity.notifies.clear();
        // historyFooter is null when no footer was added; removal is skipped in that case.
        if (activity.historyFooter != null) {
            activity.listView.removeFooterView(activity.historyFooter);
        }
        activity.hasMore = false;
        activity.notifyAdapter.notifyDataSetChanged();
        // The list is now empty, so the right navigation button is turned off.
        activity.setNavigationRightEnable(false);
    }
}
