package im.velnetro.colorful.activity;

import android.content.Intent;
import android.view.View;

import im.velnetro.colorful.bean.MessageObj;
import im.velnetro.colorful.util.GsonUtils;
import im.velnetro.colorful.widget.dialog.ButtonDialogBuilder;

/**
 * Picks the chat to forward the message to; the body goes as "obj" and comes back under request
 * 107 with the chosen contact or conversation.
 */
class ForwardMessageListener implements View.OnClickListener {

    final ChatActivity activity;
    final ButtonDialogBuilder dialog;
    final MessageObj message;

    ForwardMessageListener(ChatActivity activity, ButtonDialogBuilder dialog, MessageObj message) {
        this.activity = activity;
        this.dialog = dialog;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(activity, ChooseConversationActivity.class);
        intent.putExtra("type", 4);
        intent.putExtra("obj", GsonUtils.toJson(message.content.body));
        activity.startActivityForResult(intent, 107);
    }
}
