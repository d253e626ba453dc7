/*
 * On tap, sends a feed to the chosen conversation as a chat message, closes MyClubActivity with
 * RESULT_OK and shows a toast saying 已发送 (sent).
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

class ShareFeedClickListener2 implements View.OnClickListener {
    final MyClubActivity activity;
    final ShareDialogBuilder dialog;
    final String feedJson;
    final MessageConversation conversation;

    ShareFeedClickListener2(MyClubActivity activity, ShareDialogBuilder dialog, String feedJson, MessageConversation conversation) {
        this.activity = activity;
        this.dialog = dialog;
        this.feedJson = feedJson;
        this.conversation = conversation;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        MessageBody body = new MessageBody();
        // feedJson must parse to a Feed; Gson returns null for a null string, and that null would
        // be sent as the payload.
        Feed feed = GsonUtils.gson.fromJson(feedJson, Feed.class);
        body.feedString = feed;
        // Type 7 goes with the feedString payload set just above.
        body.type = 7;
        ChatActivity.sendToConversation(body, conversation);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        // The toast uses the application context, which outlives the finishing activity.
        AppHelper.showToastSafe(activity.getApplicationContext(), "已发送");
    }
}
