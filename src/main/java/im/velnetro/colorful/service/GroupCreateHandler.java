/*
 * Handles the server's group-creation reply for an incoming group message, with the same inputs
 * and flow as the club-info handler: a 200 reply either creates a conversation for the channel or
 * updates the stored one. A new conversation takes the group logo and either the returned channel
 * name or, when that is empty, a name joined from the other members' nicknames. An existing
 * conversation has its mention ids appended and its unread count raised before saveChatMessage
 * stores it. Both paths end by notifying unread listeners and message callbacks.
 */
package im.velnetro.colorful.service;

import android.text.TextUtils;

import com.velnetro.metallica.protocol.MetallicaMessage;
import com.velnetro.metallica.socket.OnDataHandler;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.MessageGroupCreateResult;
import im.velnetro.colorful.bean.MessageObj;
import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.db.dao.ConversationDao;
import im.velnetro.colorful.db.dao.MessageDao;
import im.velnetro.colorful.util.GsonUtils;

import java.util.Map;

import org.json.JSONObject;

final class GroupCreateHandler implements OnDataHandler {
    final MessageObj message;
    final boolean atMention;
    /**
     * Maps a channel id to a String of mentioned message ids; it is used only when atMention is
     * true.
     */
    final Map atMsgIds;
    /**
     * Maps a channel id to this batch's Integer unread count. An existing conversation needs an
     * entry for this cid, since a missing one throws when unboxed.
     */
    final Map unreadCounts;

    GroupCreateHandler(MessageObj message, boolean atMention, Map atMsgIds, Map unreadCounts) {
        this.message = message;
        this.atMention = atMention;
        this.atMsgIds = atMsgIds;
        this.unreadCounts = unreadCounts;
    }

    @Override
    public void onData(MetallicaMessage.Message msg) {
        JSONObject bodyJson = msg.getBodyJson();
        String str = bodyJson.toString();
        MessageGroupCreateResult createResult = (MessageGroupCreateResult) GsonUtils.fromJson(str, MessageGroupCreateResult.class);
        int i = createResult.code;
        // Only a 200 reply changes storage or notifies listeners.
        if (i == 200) {
            long myRoleId = message.myRoleId.longValue();
            String cid = message.content.cid;
            MessageConversation storedConversation = ConversationDao.findConversation(myRoleId, cid);
            if (storedConversation == null) {
                MessageConversation conversation = new MessageConversation();
                String avatar = createResult.logo;
                conversation.setAvatar(avatar);
                conversation.setRoleId(message.myRoleId);
                conversation.setType(message.scope);
                conversation.setChannelId(message.content.cid);
                // Starts as an empty string so the nickname loop below has something to append to.
                conversation.setName("");
                conversation.setIsNotify(true);
                long l = message.myRoleId.longValue();
                // The first unread number is counted from stored messages for this role and
                // channel, not taken from unreadCounts.
                int unreadCount = MessageDao.getUnreadCount(l, message.content.cid);
                conversation.setUnreadNumber(unreadCount);
                conversation.setLatestMsgType(message.content.body.type);
                conversation.setLatestMsgTime(message.date);
                String sumMessage = ColorfulMessageService.getMessageSummary(message);
                conversation.setLatestMsgDesc(sumMessage);
                conversation.setIsMentioned(atMention);
                long roleId = ColorfulApplication.getCurrentUserRole().getId();
                conversation.setReceiveRoleId(roleId);
                if (atMention) {
                    String atMsgIdList = (String) atMsgIds.get(message.content.cid);
                    conversation.setAtMsgIdList(atMsgIdList);
                }
                // A non-empty returned channel name wins; TextUtils.isEmpty treats null and empty
                // alike.
                boolean channelNameEmpty = TextUtils.isEmpty(createResult.channel_name);
                if (!channelNameEmpty) {
                    String channelName = createResult.channel_name;
                    conversation.setName(channelName);
                }
                else {
                    // no channel name: join the other members' nicknames
                    int memberCount = createResult.members.size();
                    for (int i4 = 0; i4 < memberCount; i4++) {
                        long uid = createResult.members.get(i4).uid;
                        long l4 = ColorfulApplication.getLoginUserId().longValue();
                        // Skips the logged-in user by comparing each member uid with the login
                        // user id, so the name lists only the other members.
                        if (uid != l4) {
                            String name = conversation.getName();
                            String newName = createResult.members.get(i4).nick_name + "、";
                            name = name + newName;
                            conversation.setName(name);
                        }
                        // The size is re-read on each pass, so the loop bound follows the list as
                        // it stands.
                        memberCount = createResult.members.size();
                    }
                    String name = conversation.getName();
                    // Drops the trailing separator, so "A、B、" becomes "A、B". With no other member
                    // the name stays empty.
                    int curNameLen = name.length();
                    curNameLen -= 1;
                    String tempName = name.substring(0, Math.max(curNameLen, 0));
                    conversation.setName(tempName);
                }

                ConversationDao.insertConversation(conversation);
            } else {
                if (atMention) {
                    String currentAtMsgIds = storedConversation.getAtMsgIdList();
                    // A null or blank stored list is replaced, so no leading comma appears;
                    // otherwise the new ids follow a comma.
                    if ((currentAtMsgIds == null) || (currentAtMsgIds.trim().length() <= 0)) {
                        String atMsgIdList = (String) atMsgIds.get(message.content.cid);
                        storedConversation.setAtMsgIdList(atMsgIdList);
                    }
                    else {
                        StringBuilder atMsgIdsbuilder = new StringBuilder();
                        String atMsgIdList = storedConversation.getAtMsgIdList();
                        atMsgIdsbuilder.append(atMsgIdList);
                        atMsgIdsbuilder.append(",");
                        String atMsgId = (String) atMsgIds.get(message.content.cid);
                        atMsgIdsbuilder.append(atMsgId);
                        storedConversation.setAtMsgIdList(atMsgIdsbuilder.toString());
                    }
                }

                MessageObj saveMessageObj = message;
                int unreadCount = storedConversation.getUnreadNumber();
                Object boxedUnreadCount = unreadCounts.get(message.content.cid);
                int addThisTimeGotUnreadCount = ((Integer) boxedUnreadCount).intValue();
                // This is the stored count plus this batch's count: 4 stored unread and 1 new give
                // 5.
                int newUnreadCount = addThisTimeGotUnreadCount + unreadCount;
                boolean saveMessageWithConversation = true;

                ColorfulMessageService.saveChatMessage(
                        saveMessageObj, storedConversation,
                        saveMessageWithConversation, atMention, newUnreadCount);
            }

            // Reached after either branch, unread listeners first and then message callbacks.
            ColorfulMessageService.notifyUnreadListeners();
            ColorfulMessageService.notifyMessageCallbacks();
        }
    }
}
