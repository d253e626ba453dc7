/*
 * Handles the server reply to a club-info request made for an incoming message, parsing the JSON
 * body into MessageClubInfo. On code 200 the conversation for the receiving role and the message's
 * channel is looked up. A missing one is created from the club logo and channel name, inserted,
 * and the message dispatched with true. An existing one gets the message id added to its mention
 * list when mentioned, then goes to updateConversationUnread. Any other code dispatches with
 * false.
 */
package im.velnetro.colorful.service;

import com.velnetro.metallica.protocol.MetallicaMessage.Message;
import com.velnetro.metallica.socket.OnDataHandler;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.MessageClubInfo;
import im.velnetro.colorful.bean.MessageObj;
import im.velnetro.colorful.db.dao.ConversationDao;
import im.velnetro.colorful.db.dao.MessageDao;
import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.util.GsonUtils;

final class ClubInfoHandler2 implements OnDataHandler {
	
	final MessageObj messageObj;
	final boolean isMentioned;
	final boolean notify;

	ClubInfoHandler2(final MessageObj messageObj, final boolean isMentioned, final boolean notify) {
		this.messageObj = messageObj;
		this.isMentioned = isMentioned;
		this.notify = notify;
	}
	
	@Override
	public void onData(final Message packet) {
		final String json = packet.getBodyJson().toString();
		
		final MessageClubInfo result = (MessageClubInfo) GsonUtils
				.fromJson(json, MessageClubInfo.class);

		// Only code 200 uses the reply's logo and name; every other code goes to the dispatch at
		// the end with false.
		if (result.code == 200) {
			final MessageConversation conversation = ConversationDao
					.findConversation(
							this.messageObj.myRoleId.longValue(),
						this.messageObj.content.cid);
			// 该会话为新会话
			if (conversation == null){
				// The new conversation's unread count is the stored unread count for this role and
				// channel plus one, e.g. 3 stored gives 4.
				final MessageConversation newCon = new MessageConversation();
				newCon.setAvatar(result.logo);
				newCon.setRoleId(this.messageObj.myRoleId);
				newCon.setType(this.messageObj.scope);
				newCon.setChannelId(this.messageObj.content.cid);
				newCon.setName(result.channel_name);
				newCon.setIsNotify(true);
				//会话默认有1条新增未读
				newCon.setUnreadNumber((MessageDao
						.getUnreadCount(this.messageObj.myRoleId.longValue(),
							this.messageObj.content.cid)
						+ 1));
				newCon.setLatestMsgType(this.messageObj.content.body.type);
				newCon.setLatestMsgTime(this.messageObj.date);
				newCon.setLatestMsgDesc(ColorfulMessageService.getMessageSummary(this.messageObj));
				newCon.setIsMentioned(this.isMentioned);
				newCon.setReceiveRoleId(ColorfulApplication.getCurrentUserRole().getId());
				if (this.isMentioned){
					newCon.setAtMsgIdList(""+this.messageObj.id);
				}
				ConversationDao.insertConversation(newCon);
				ColorfulMessageService.dispatchMessage(this.messageObj, true, this.notify);
			} else {
				//收到的消息含有@我消息
				if(this.isMentioned){
					//已有未读@我消息
					if (conversation.getAtMsgIdList() != null
							&& conversation.getAtMsgIdList().trim().length() > 0){
						// Mention ids are kept comma-separated: "12,15" plus id 20 becomes
						// "12,15,20"; a null or blank list starts over with this id alone.
						conversation.setAtMsgIdList(conversation
										.getAtMsgIdList() + "," + this.messageObj.id);
					}else{
						conversation.setAtMsgIdList(""+this.messageObj.id);
					}
					
				}
				// The mention list change is not saved here; the changed conversation object is
				// passed on to updateConversationUnread.
				ColorfulMessageService.updateConversationUnread(this.messageObj, conversation,
							this.notify, isMentioned);
			}
		} else {
			ColorfulMessageService.dispatchMessage(this.messageObj, false, this.notify);
		}
	}

}
