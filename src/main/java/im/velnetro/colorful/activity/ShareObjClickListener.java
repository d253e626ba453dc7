/*
 * Returns the chosen conversation to the calling screen instead of sending anything: the result
 * intent carries the conversation as JSON, the unchanged "obj" extra and a type code derived from
 * the conversation's type.
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.util.GsonUtils;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class ShareObjClickListener implements View.OnClickListener {
	final ChooseConversationActivity activity;
	final ShareDialogBuilder dialog;
	final MessageConversation conversation;
	
	ShareObjClickListener(ChooseConversationActivity activity, ShareDialogBuilder dialog, MessageConversation conversation) {
		this.activity = activity;
		this.dialog = dialog;
		this.conversation = conversation;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		String data = activity.intent
				.getStringExtra("obj");
		Intent intent = new Intent();
		// Conversation type 1 maps to 3, and types 2 and 3 map to 2; any other type leaves the
		// "type" extra unset.
		if (conversation.getType() == 1) {
			intent.putExtra("type", 3);
		}else if (conversation.getType() == 2 || conversation.getType() == 3) {
			intent.putExtra("type", 2);
		}
		intent.putExtra("MessageConversation",
				GsonUtils.toJson(conversation));
		intent.putExtra("obj", data);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
