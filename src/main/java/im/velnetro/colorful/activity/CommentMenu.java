/*
 * Long-press handler for the circle detail list. It builds a ButtonDialogBuilder menu for the
 * pressed FeedComment and gives each button a listener that holds this menu, the comment and the
 * dialog.
 */
package im.velnetro.colorful.activity;

import android.view.View;
import android.widget.AdapterView;

import com.velnetro.api.domain.FeedComment;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.widget.dialog.ButtonDialogBuilder;

/**
 * Long-pressing a comment opens its menu: reply to someone else's comment, copy, and delete one's
 * own. Position 1 is the placeholder row and opens nothing, as in onItemClick.
 */
class CommentMenu implements AdapterView.OnItemLongClickListener {

    final CircleDetailActivity activity;

    CommentMenu(CircleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 1, or any adapter mode other than 3, returns false: the press is not consumed
        // and no menu opens.
        if (position == 1 || activity.adapter.getMode() != 3) {
            return false;
        }
        // The item is fetched from the parent's adapter at the raw position, so header rows are
        // counted in that position.
        FeedComment comment = (FeedComment) parent.getAdapter().getItem(position);
        ButtonDialogBuilder dialog = new ButtonDialogBuilder();
        dialog.show(activity);
        // The ids are compared as long values, because == on two Long objects compares references
        // rather than values.
        boolean own = ColorfulApplication.getCurrentUserRole().getId().longValue() == comment.getSenderId().longValue();
        if (!own) {
            // Someone else's comment gets reply and copy; one's own comment gets copy and delete.
            // Either way the menu has exactly two buttons.
            dialog.addButton("回复", new ReplyClickListener(this, dialog, comment));
        }
        dialog.addButton("复制", new CopyCommentClickListener(this, comment, dialog));
        if (own) {
            dialog.addButton("删除", new DeleteCommentClickListener(this, comment, dialog));
        }
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }
}
