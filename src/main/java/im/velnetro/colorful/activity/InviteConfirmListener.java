/*
 * Click handler for the confirm button of the invite dialog: it builds an image message body from
 * the activity's intent extra, sends it to the chosen conversation through ChatActivity, then
 * closes the list screen with RESULT_OK and a toast.
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.view.View;

import im.velnetro.colorful.bean.MessageBody;
import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

/**
 * Sends the image of the "iamgeUrl" extra to the chosen group chat as a type 2 message, as
 * ChooseConversationActivity does for type 6.
 */
class InviteConfirmListener implements View.OnClickListener {

    final GroupChatListActivity activity;
    final ShareDialogBuilder dialog;
    final MessageConversation conversation;

    InviteConfirmListener(GroupChatListActivity activity, ShareDialogBuilder dialog, MessageConversation conversation) {
        this.activity = activity;
        this.dialog = dialog;
        this.conversation = conversation;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        MessageBody body = new MessageBody();
        body.imageUrl = activity.intent.getStringExtra("iamgeUrl");
        body.type = 2;
        ChatActivity.sendToConversation(body, conversation);
        // RESULT_OK carries no data intent, since the message has already been sent here.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        // The toast uses the application context because the activity has just been finished.
        AppHelper.showToastSafe(activity.getApplicationContext(), "已发送");
    }
}
