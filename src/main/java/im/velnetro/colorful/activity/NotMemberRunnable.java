package im.velnetro.colorful.activity;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.MessageObj;
import im.velnetro.colorful.db.dao.ConversationDao;
import im.velnetro.colorful.util.AppHelper;

/**
 * Code 3007: the user is no longer in the channel. The conversation is stored with member state 1
 * and the details button goes, as onCreate does for such a conversation.
 */
class NotMemberRunnable implements Runnable {

    final ChatActivity activity;
    final MessageObj message;

    NotMemberRunnable(ChatActivity activity, MessageObj message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        ConversationDao.updateMemberState(ColorfulApplication.getCurrentUserRole().getId(), message.content.cid, 1);
        activity.setNavigationRightTextVisible(false);
        AppHelper.showToastSafe(activity.getApplicationContext(), "你已不在该群聊中");
    }
}
