package im.velnetro.colorful.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.util.GsonUtils;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

/**
 * Nothing is sent here: the chosen conversation (as JSON) and the raw "obj" extra go back to the
 * caller, which forwards the message, as in ChooseConversationActivity.
 */
class ForwardConfirmListener implements View.OnClickListener {

    final GroupChatListActivity activity;
    final ShareDialogBuilder dialog;
    final MessageConversation conversation;

    ForwardConfirmListener(GroupChatListActivity activity, ShareDialogBuilder dialog, MessageConversation conversation) {
        this.activity = activity;
        this.dialog = dialog;
        this.conversation = conversation;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent data = new Intent();
        data.putExtra("type", 2);
        data.putExtra("MessageConversation", GsonUtils.toJson(conversation));
        data.putExtra("obj", activity.intent.getStringExtra("obj"));
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
