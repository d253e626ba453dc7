/*
 * Confirms sharing a feed into a group chat. The feed arrives as JSON text and is parsed back into
 * a Feed, placed in a new MessageBody, and handed to ChatActivity.sendToConversation. The group
 * list then closes with RESULT_OK and a toast confirms the send.
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.view.View;

import com.velnetro.api.domain.Feed;

import im.velnetro.colorful.bean.MessageBody;
import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.GsonUtils;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

/**
 * Sends the feed to the chosen group chat as a type 7 message, as ChooseConversationActivity
 * does.
 */
class ShareConfirmListener implements View.OnClickListener {

    final GroupChatListActivity activity;
    final ShareDialogBuilder dialog;
    final String feedJson;
    final MessageConversation conversation;

    ShareConfirmListener(GroupChatListActivity activity, ShareDialogBuilder dialog, String feedJson, MessageConversation conversation) {
        this.activity = activity;
        this.dialog = dialog;
        this.feedJson = feedJson;
        this.conversation = conversation;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        MessageBody body = new MessageBody();
        // The JSON is parsed only on confirm. Malformed JSON makes Gson throw here, after the
        // dialog has already been dismissed.
        body.feedString = GsonUtils.gson.fromJson(feedJson, Feed.class);
        body.type = 7;
        // The send goes through a static call with the target conversation, so no chat screen
        // needs to be open.
        ChatActivity.sendToConversation(body, conversation);
        // setResult must come before finish for the caller to receive RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        AppHelper.showToastSafe(activity.getApplicationContext(), "已发送");
    }
}
