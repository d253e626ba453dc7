/*
 * Handles the server's club-info reply for an incoming channel message. It is built with the
 * message, whether that message mentions the user, and per-channel maps of mention ids and unread
 * counts. Only a reply code of 200 does anything. A channel with no stored conversation gets a new
 * one filled from the club's logo, the channel name and the message. An existing conversation gets
 * its mention list and unread count updated and is saved with the message through
 * ColorfulMessageService. Both paths then notify unread listeners and message callbacks.
 */
package im.velnetro.colorful.service;

import com.velnetro.metallica.protocol.MetallicaMessage;
import com.velnetro.metallica.socket.OnDataHandler;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.MessageClubInfo;
import im.velnetro.colorful.bean.MessageObj;
import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.db.dao.ConversationDao;
import im.velnetro.colorful.db.dao.MessageDao;
import im.velnetro.colorful.util.GsonUtils;

import java.util.Map;

final class ClubInfoHandler implements OnDataHandler {
    final MessageObj message;
    final boolean atMention;
    /**
     * Maps a channel id to a String of mentioned message ids; it is read only when atMention is
     * true.
     */
    final Map atMsgIds;
    /**
     * Maps a channel id to this batch's Integer unread count. When a conversation already exists
     * it must hold an entry for this cid, since a missing entry throws when unboxed.
     */
    final Map unreadCounts;

    ClubInfoHandler(MessageObj messageObj, boolean mentioned,
                    Map msgIds, Map counts) {
        message = messageObj;
        atMention = mentioned;
        atMsgIds = msgIds;
        unreadCounts = counts;
    }

    @Override
    public void onData(MetallicaMessage.Message msg) {
        MessageClubInfo clubInfo = (MessageClubInfo) GsonUtils.fromJson(
                msg.getBodyJson().toString(),
                MessageClubInfo.class
        );
        int i = clubInfo.code;
        // Any other code leaves storage and listeners untouched.
        boolean bool = i == 200;
        if (bool) {
            long l1 = message.myRoleId.longValue();
            String l2 = message.content.cid;
            // Looked up by both the local role id and the message's channel id.
            MessageConversation storedConversation = ConversationDao.findConversation(l1, l2);
            if (storedConversation == null) {
                MessageConversation newConversation = new MessageConversation();
                String str = clubInfo.logo;
                newConversation.setAvatar(str);
                newConversation.setRoleId(message.myRoleId);
                newConversation.setType(message.scope);
                newConversation.setChannelId(message.content.cid);
                str = clubInfo.channel_name;
                newConversation.setName(str);
                newConversation.setIsNotify(true);
                long longVal = message.myRoleId.longValue();
                // The first unread number is counted from stored messages for this role and
                // channel, not taken from unreadCounts.
                int intVal = MessageDao.getUnreadCount(longVal, message.content.cid);
                newConversation.setUnreadNumber(intVal);
                intVal = message.content.body.type;
                newConversation.setLatestMsgType(intVal);
                long longVal3 = message.date;
                newConversation.setLatestMsgTime(longVal3);
                String messageSummary = ColorfulMessageService.getMessageSummary(message);
                newConversation.setLatestMsgDesc(messageSummary);
                boolean atMentionBoolean = atMention;
                newConversation.setIsMentioned(atMentionBoolean);
                // Taken from the application's current user role rather than from the message.
                long roleId = ColorfulApplication.getCurrentUserRole().getId();
                newConversation.setReceiveRoleId(roleId);

                // Only a mentioning message records mention ids; otherwise the list is left unset.
                if (atMention) {
                    String atMsgIdList = (String) atMsgIds.get(message.content.cid);
                    newConversation.setAtMsgIdList(atMsgIdList);
                }

                ConversationDao.insertConversation(newConversation);
            } else {
                if (atMention) {
                    String currentAtMsgIds = storedConversation.getAtMsgIdList();

                    // A null or blank stored list is replaced outright, so no leading comma
                    // appears.
                    if ((currentAtMsgIds == null) || (currentAtMsgIds.trim().length() <= 0)) {
                        String atListMsgIds = (String) atMsgIds.get(message.content.cid);
                        storedConversation.setAtMsgIdList(atListMsgIds);
                    }
                    else {
                        // Otherwise the new ids follow a comma. For example, stored "11,12" and
                        // new "15" give "11,12,15".
                        StringBuilder atMsgIdsbuilder = new StringBuilder();

                        String atMsgIdList = storedConversation.getAtMsgIdList();
                        atMsgIdsbuilder.append(atMsgIdList);
                        String itsplitter = ",";
                        atMsgIdsbuilder.append(itsplitter);

                        String atMsgId = (String) atMsgIds.get(message.content.cid);
                        atMsgIdsbuilder.append(atMsgId);

                        storedConversation.setAtMsgIdList(atMsgIdsbuilder.toString());
                    }
                }

                MessageObj saveMessageObj = message;
                int unreadCount = storedConversation.getUnreadNumber();
                Object boxedUnreadCount = unreadCounts.get(message.content.cid);

                int addThisTimeGotUnreadCount = ((Integer) boxedUnreadCount).intValue();
                // This is the stored count plus this batch's count: 3 already unread and 2 new
                // give 5, and saveChatMessage receives that total.
                int newUnreadCount = addThisTimeGotUnreadCount + unreadCount;

                boolean saveMessageWithConversation = true;

                ColorfulMessageService.saveChatMessage(
                        saveMessageObj,
                        storedConversation,
                        saveMessageWithConversation,
                        atMention,
                        newUnreadCount
                );
            }

            // Runs after either branch, unread listeners first and then message callbacks.
            ColorfulMessageService.notifyUnreadListeners();
            ColorfulMessageService.notifyMessageCallbacks();
        }
    }
}
