/*
 * Each click first dismisses the dialog, then rebuilds the share from JSON and copies its title,
 * description, image and link onto an OperateCard. The card is wrapped in a MessageBody and sent
 * to the stored conversation, and only after that does the activity report RESULT_OK, finish and
 * toast.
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

/**
 * Sends the shared card of the "obj" extra to the chosen group chat as a type 11 message, as
 * ChooseConversationActivity does.
 */
class CardConfirmListener implements View.OnClickListener {

    final GroupChatListActivity activity;
    final ShareDialogBuilder dialog;
    final MessageConversation conversation;

    CardConfirmListener(GroupChatListActivity activity, ShareDialogBuilder dialog, MessageConversation conversation) {
        this.activity = activity;
        this.dialog = dialog;
        this.conversation = conversation;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // obj must hold OperateShareMsg JSON; if the extra is missing, fromJson returns null and
        // the getters below throw.
        OperateShareMsg shareMsg = GsonUtils.gson.fromJson(activity.intent.getStringExtra("obj"), OperateShareMsg.class);
        OperateCard operateCard = new OperateCard();
        operateCard.setTitle(shareMsg.getTitle());
        operateCard.setDesc(shareMsg.getDesc());
        operateCard.setImgUrl(shareMsg.getImgUrl());
        // The share's link is stored in the card's p field.
        operateCard.setP(shareMsg.getLink());
        operateCard.setAid(2);
        MessageBody body = new MessageBody();
        body.operateCardString = operateCard;
        body.type = 11;
        ChatActivity.sendToConversation(body, conversation);
        // RESULT_OK lets the starting screen know the card was sent.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        AppHelper.showToastSafe(activity.getApplicationContext(), "已发送");
    }
}
