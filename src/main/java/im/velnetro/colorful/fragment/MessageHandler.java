/*
 * Dispatches the messages that the other listeners post to the chat list fragment's handler and
 * applies them to the fragment's list and views. A what=1 message carries a MessageObj, which is
 * passed to the fragment's chat-message handling. A what=2 message carries a LocalMessageObj
 * system event, with its code in arg1 and its list row in arg2; the stored conversation is re-read
 * from ConversationDao and its fields are copied into that row. A what=3 message carries a
 * MessageConversation, which is handed straight to the fragment. Unknown what values and event
 * codes are ignored.
 */
package im.velnetro.colorful.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import com.f.c.al;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.MessageObj;
import im.velnetro.colorful.db.dao.ConversationDao;
import im.velnetro.colorful.db.bean.LocalMessageObj;
import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.image.ImageTransform;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.LogUtils;

class MessageHandler extends Handler {
    final ChatListFragment fragment;

    MessageHandler(ChatListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                ChatListFragment.accessHandleChatMessage(fragment, (MessageObj) msg.obj);
                break;
            case 2: {
                // 退出、被踢、改群名等会回调到这里
                LocalMessageObj systemMessage = (LocalMessageObj) msg.obj;
                // The conversation is reloaded by the message's role id and channel id, and every
                // branch below copies fields from this fresh row; a null result makes every branch
                // do nothing.
                MessageConversation messageConversation = ConversationDao.findConversation(systemMessage.getMyRoleId(), systemMessage.getCid());
                // arg1 is the event code set by ConversationEventListener; codes not listed here
                // pass through with no effect.
                switch (msg.arg1) {
                    case 10001:
                    case 10002:
                    case 10004:
                        if (messageConversation != null) {
                            // arg2 is the row index that was found when the event was queued; if
                            // it is out of range for the current list, get throws and the catch
                            // only logs the tag below.
                            try {
                                ((MessageConversation) fragment.conversations.get(msg.arg2)).setExistInChannelStatus(messageConversation.getExistInChannelStatus());
                                ((MessageConversation) fragment.conversations.get(msg.arg2)).setAvatar(messageConversation.getAvatar());
                                // The image URL comes from AppHelper.transformImageUrl with
                                // avatar_size_normal as both width and height, and the target view
                                // is the one tagged "avatar" plus the channel id.
                                al requestManager = al.a(ColorfulApplication.getAppContext());

                                requestManager.a(AppHelper.transformImageUrl(messageConversation.getAvatar(), fragment.getResources().getDimensionPixelSize(R.dimen.avatar_size_normal), fragment.getResources().getDimensionPixelSize(R.dimen.avatar_size_normal))).placeholder(R.drawable.default_avatar144).fit().centerCrop().transform(new ImageTransform(R.drawable.mask144)).tag(this).into((ImageView) fragment.listView.findViewWithTag("avatar" + messageConversation.getChannelId()));
                            } catch (Exception e) {
                                LogUtils.log("MessageFragment", "KICK_FROM_GROUP");
                            }
                        }
                        break;
                    case 10003: // 群名修改
                        if (messageConversation != null) {
                            // The new name is set both on the list item and directly on the row's
                            // TextView tagged "name" plus the channel id, so the screen changes
                            // without a full adapter refresh.
                            try {
                                ((MessageConversation) fragment.conversations.get(msg.arg2)).setName(messageConversation.getName());
                                ((TextView) fragment.listView.findViewWithTag("name" + messageConversation.getChannelId())).setText(messageConversation.getName());
                            } catch (Exception e) {
                                LogUtils.log("MessageFragment", "MODIFIED_GROUP_NAME");
                            }
                        }
                        break;
                    case 50002: // 直播消息通知
                        if (messageConversation != null) {
                            // The latest message text and time come from the stored row, the
                            // mention flag is forced to true, and the stored conversation is then
                            // passed to the fragment, as in case 3.
                            try {
                                ((MessageConversation) fragment.conversations.get(msg.arg2)).setLatestMsgDesc(messageConversation.getLatestMsgDesc());
                                ((MessageConversation) fragment.conversations.get(msg.arg2)).setLatestMsgTime(messageConversation.getLatestMsgTime());
                                ((MessageConversation) fragment.conversations.get(msg.arg2)).setIsMentioned(true);
                                ChatListFragment.accessHandMessageConversation(fragment, messageConversation);
                            } catch (Exception e) {
                                LogUtils.log("MessageFragment", "LIVE_MSG_NOTIFY");
                            }
                        }
                        break;
                }
                break;
            }
            case 3:
                // msg.obj is cast without a type check; a null payload is skipped.
                MessageConversation messageConversation = (MessageConversation) msg.obj;
                if (messageConversation != null) {
                    ChatListFragment.accessHandMessageConversation(fragment, messageConversation);
                }
                break;
        }
    }
}
