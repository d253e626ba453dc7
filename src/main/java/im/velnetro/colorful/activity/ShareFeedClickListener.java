/*
 * Sends a feed to the chosen conversation: after the dialog closes, the feed JSON is parsed into a
 * Feed and attached as a type 7 body sent with ChatActivity.sendToConversation; the chooser then
 * returns RESULT_OK, finishes and shows a sent toast.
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

class ShareFeedClickListener implements View.OnClickListener {
	final ChooseConversationActivity activity;
	final ShareDialogBuilder dialog;
	final String feedJson;
	final MessageConversation conversation;
	
	ShareFeedClickListener(ChooseConversationActivity activity, ShareDialogBuilder dialog, String feedJson, MessageConversation conversation) {
		this.activity = activity;
		this.dialog = dialog;
		this.feedJson = feedJson;
		this.conversation = conversation;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		MessageBody messageBody = new MessageBody();
		// Unlike the article share, the parsed Feed is attached whole rather than copied into a
		// summary object.
		messageBody.feedString = GsonUtils.gson.fromJson(feedJson, Feed.class);
		messageBody.type = 7;
		ChatActivity.sendToConversation(messageBody,
				conversation);
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
		AppHelper
				.showToastSafe(activity.getApplicationContext(),
						"已发送");
	}
}
