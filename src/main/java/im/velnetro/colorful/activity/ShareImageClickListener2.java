/*
 * On tap, sends the image URL from MyClubActivity's launch intent to the chosen conversation,
 * closes the activity with RESULT_OK and shows a toast saying 已发送 (sent).
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.view.View;

import im.velnetro.colorful.bean.MessageBody;
import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class ShareImageClickListener2 implements View.OnClickListener {
    final MyClubActivity activity;
    final ShareDialogBuilder dialog;
    final MessageConversation conversation;

    ShareImageClickListener2(MyClubActivity activity, ShareDialogBuilder dialog, MessageConversation conversation) {
        this.activity = activity;
        this.dialog = dialog;
        this.conversation = conversation;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        MessageBody body = new MessageBody();
        // The extra key is spelled iamgeUrl and must match the key the launching code used; a
        // missing extra leaves imageUrl null.
        body.imageUrl = activity.launchIntent.getStringExtra("iamgeUrl");
        // Type 2 goes with the imageUrl payload set just above.
        body.type = 2;
        ChatActivity.sendToConversation(body, conversation);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        AppHelper.showToastSafe(activity.getApplicationContext(), "已发送");
    }
}
