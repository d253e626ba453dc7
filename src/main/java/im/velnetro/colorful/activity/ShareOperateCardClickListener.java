/*
 * Shares an operate card: the "obj" extra is parsed as an OperateShareMsg, and its title,
 * description, image URL and link are copied into a new OperateCard. That card is sent as a type
 * 11 body to the chosen conversation, after which the chooser returns RESULT_OK, finishes and
 * shows a sent toast.
 */
package im.velnetro.colorful.activity;

import android.app.Activity;
import android.view.View;

import im.velnetro.colorful.bean.MessageBody;
import im.velnetro.colorful.bean.OperateCard;
import im.velnetro.colorful.bean.OperateShareMsg;
import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.GsonUtils;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class ShareOperateCardClickListener implements View.OnClickListener {
	final ChooseConversationActivity activity;
	
	final ShareDialogBuilder dialog;
	
	final MessageConversation conversation;
	
	ShareOperateCardClickListener(ChooseConversationActivity activity,
			ShareDialogBuilder dialog, MessageConversation conversation) {
		this.activity = activity;
		this.dialog = dialog;
		this.conversation = conversation;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		String data = activity.intent.getStringExtra("obj");
		MessageBody messageBody = new MessageBody();
		OperateShareMsg operateShareMsg = GsonUtils.gson.fromJson(data,
				OperateShareMsg.class);
		OperateCard operateCard = new OperateCard();
		operateCard.setTitle(operateShareMsg.getTitle());
		operateCard.setDesc(operateShareMsg.getDesc());
		operateCard.setImgUrl(operateShareMsg.getImgUrl());
		operateCard.setP(operateShareMsg.getLink());
		// aid is fixed at 2 for every card sent from this listener.
		operateCard.setAid(2);

		messageBody.operateCardString = operateCard;
		// Type 11 is among the body types ChatMessageHandler adds to the chat directly on receipt.
		messageBody.type = 11;
		ChatActivity.sendToConversation(messageBody, conversation);
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
		AppHelper.showToastSafe(activity.getApplicationContext(), "已发送");

	}
}
