/*
 * Dismisses the share dialog and ends MyClubActivity with RESULT_OK, returning the chosen
 * conversation as JSON together with the launch intent's obj string, unchanged.
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.util.GsonUtils;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class ReturnConversationClickListener implements View.OnClickListener {
    final MyClubActivity activity;
    final ShareDialogBuilder dialog;
    final MessageConversation conversation;

    ReturnConversationClickListener(MyClubActivity activity, ShareDialogBuilder dialog, MessageConversation conversation) {
        this.activity = activity;
        this.dialog = dialog;
        this.conversation = conversation;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // If the launch intent had no obj extra, this is null, and null is returned under obj.
        final String obj = activity.launchIntent.getStringExtra("obj");
        Intent intent = new Intent();
        // The caller reads the conversation back from the JSON stored under the key
        // MessageConversation.
        intent.putExtra("MessageConversation",GsonUtils.toJson(conversation));
        intent.putExtra("obj",obj);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
