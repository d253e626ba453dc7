/*
 * Shares an image into the chosen conversation as a type 2 body whose imageUrl comes from the
 * chooser's intent, then returns RESULT_OK, finishes and shows a sent toast.
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.view.View;

import im.velnetro.colorful.bean.MessageBody;
import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class ShareImageClickListener implements View.OnClickListener {
	final ChooseConversationActivity activity;
	final ShareDialogBuilder dialog;
	final MessageConversation conversation;
	
	ShareImageClickListener(ChooseConversationActivity activity, ShareDialogBuilder dialog, MessageConversation conversation) {
		this.activity = activity;
		this.dialog = dialog;
		this.conversation = conversation;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		MessageBody body = new MessageBody();
		// The extra is read under the key "iamgeUrl"; if the intent lacks it, imageUrl is null and
		// the body is still sent.
		body.imageUrl = activity.intent
				.getStringExtra("iamgeUrl");
		body.type = 2;
		ChatActivity.sendToConversation(body, conversation);
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
		AppHelper
				.showToastSafe(activity.getApplicationContext(),
						"已发送");
	}
}
