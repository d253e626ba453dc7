/*
 * Long-pressing a row in NewFriendsActivity's list opens a confirmation dialog built with
 * ShareDialogBuilder. Its cancel button only dismisses the dialog, and its confirm button deletes
 * the friend request at the pressed row position.
 */
package im.velnetro.colorful.activity;

import android.view.View;
import android.widget.AdapterView;

import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class ApplyFriendLongClickListener implements AdapterView.OnItemLongClickListener {

    ApplyFriendLongClickListener(NewFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterview, View view, int i, long l) {
        ShareDialogBuilder sharedialogbuilder = new ShareDialogBuilder().showOn(activity);
        sharedialogbuilder.setTitle("确定删除吗？");
        sharedialogbuilder.addButton("取消", new CancelDeleteClickListener2(this, sharedialogbuilder));
        // The row position i is captured now, so the confirm button later deletes the row that was
        // long-pressed.
        sharedialogbuilder.addButton("确定", new ConfirmDeleteApplyClickListener(this, sharedialogbuilder,
                i));
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }

    final NewFriendsActivity activity;
}
