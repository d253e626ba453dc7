package im.velnetro.colorful.fragment;

import android.app.Activity;
import android.view.View;

import im.velnetro.colorful.bean.OperateCard;
import im.velnetro.colorful.bean.OperateShareMsg;
import im.velnetro.colorful.activity.ChatActivity;
import im.velnetro.colorful.activity.ContactSendActivity;
import im.velnetro.colorful.bean.MessageBody;
import im.velnetro.colorful.db.bean.Contact;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

/**
 * Sends the share message of the send screen to the contact as an operate card, then closes the screen.
 */
class ConfirmForwardListener implements View.OnClickListener {
	final ContactsListFragment fragment;
	final ShareDialogBuilder dialog;
	final Contact contact;

	ConfirmForwardListener(ContactsListFragment fragment, ShareDialogBuilder dialog, Contact contact) {
		this.fragment = fragment;
		this.dialog = dialog;
		this.contact = contact;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		ContactSendActivity sendActivity = (ContactSendActivity) fragment.getActivity();
		MessageBody body = new MessageBody();
		OperateShareMsg shareMsg = sendActivity.getShareMsg();
		OperateCard operateCard = new OperateCard();
		operateCard.setTitle(shareMsg.getTitle());
		operateCard.setDesc(shareMsg.getDesc());
		operateCard.setImgUrl(shareMsg.getImgUrl());
		operateCard.setP(shareMsg.getLink());
		operateCard.setAid(2);
		body.operateCardString = operateCard;
		body.type = 11;
		ChatActivity.sendToUser(body, contact.getNickename(), contact.getImgPath(), contact.getUserId(), contact.getId());
		sendActivity.setResult(Activity.RESULT_OK);
		sendActivity.finish();
		AppHelper.showToastSafe(sendActivity.getApplicationContext(), "已发送");
	}
}
