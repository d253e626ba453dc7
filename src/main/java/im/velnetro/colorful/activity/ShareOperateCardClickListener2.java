/*
 * On tap, turns the launch intent's obj JSON into an OperateCard, sends it to the chosen
 * conversation, closes MyClubActivity with RESULT_OK and shows a toast saying 已发送 (sent).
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

class ShareOperateCardClickListener2 implements View.OnClickListener {
    final MyClubActivity activity;
    final ShareDialogBuilder dialog;
    final MessageConversation conversation;

    ShareOperateCardClickListener2(MyClubActivity activity, ShareDialogBuilder dialog, MessageConversation conversation) {
        this.activity = activity;
        this.dialog = dialog;
        this.conversation = conversation;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // obj is read from the intent that started MyClubActivity, the same extra that
        // ReturnConversationClickListener passes back.
        final String obj = activity.launchIntent.getStringExtra("obj");

        MessageBody body = new MessageBody();
        // obj must hold OperateShareMsg JSON; Gson returns null for a null string, and the getters
        // below would then throw.
        OperateShareMsg shareMsg = GsonUtils.gson.fromJson(obj, OperateShareMsg.class);
        OperateCard operateCard = new OperateCard();
        operateCard.setTitle(shareMsg.getTitle());
        operateCard.setDesc(shareMsg.getDesc());
        operateCard.setImgUrl(shareMsg.getImgUrl());
        // The share link is stored through setP, and setAid always gets 2 here.
        operateCard.setP(shareMsg.getLink());
        operateCard.setAid(2);
        body.operateCardString = operateCard;
        // Type 11 goes with the operateCardString payload set just above.
        body.type = 11;
        ChatActivity.sendToConversation(body, conversation);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        AppHelper.showToastSafe(activity.getApplicationContext(), "已发送");
    }
}
