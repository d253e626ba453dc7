/*
 * Confirm button of ReplyArticleCommentActivity's delete dialog, keyed by the list position
 * captured when the dialog opened.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.db.dao.ArticleCommentNotifyDao;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

/**
 * Deletes the long-pressed notification from the store and the list.
 */
class DeleteConfirmListener implements View.OnClickListener {

    final ReplyArticleCommentActivity activity;
    final int position;
    final ShareDialogBuilder dialog;

    DeleteConfirmListener(ReplyArticleCommentActivity activity, int position, ShareDialogBuilder dialog) {
        this.activity = activity;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The id is read before the entry is removed; in the other order the record of the next
        // notification would be deleted. The position must still match the list, so the list must
        // not change while the dialog is open.
        ArticleCommentNotifyDao.delete(activity.notifies.get(position).getId());
        activity.notifies.remove(position);
        activity.notifyAdapter.notifyDataSetChanged();
        // Once the last entry is gone, the navigation's right button is disabled.
        if (activity.notifies.size() == 0) {
            activity.setNavigationRightEnable(false);
        }
    }
}
