/*
 * Handles the server reply to a group request made for an incoming message, parsing the JSON body
 * into MessageGroupCreateResult. On code 200 the conversation for the receiving role and the
 * message's channel is looked up. A missing one is created, inserted and the message dispatched
 * with true. An existing one gets the message id appended to its mention list when mentioned and
 * goes to updateConversationUnread. A blank channel name is replaced by the nicknames of the other
 * members. Any other code dispatches with false.
 */
package im.velnetro.colorful.service;

import android.text.TextUtils;

import com.velnetro.metallica.protocol.MetallicaMessage.Message;
import com.velnetro.metallica.socket.OnDataHandler;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.MessageGroupCreateResult;
import im.velnetro.colorful.bean.MessageObj;
import im.velnetro.colorful.db.dao.ConversationDao;
import im.velnetro.colorful.db.dao.MessageDao;
import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.util.GsonUtils;

final class GroupCreateHandler2 implements OnDataHandler {
	
	final MessageObj messageObj;
	final boolean isMentioned;
	final boolean notify;

	GroupCreateHandler2(final MessageObj messageObj, final boolean isMentioned, final boolean notify) {
		this.messageObj = messageObj;
		this.isMentioned = isMentioned;
		this.notify = notify;
	}
	
	@Override
	public void onData(final Message packet) {
		final String json = packet.getBodyJson().toString();
		
		final MessageGroupCreateResult result = (MessageGroupCreateResult) GsonUtils
				.fromJson(json, MessageGroupCreateResult.class);

		if (result.code == 200) {
			final MessageConversation conversation = ConversationDao
					.findConversation(
							this.messageObj.myRoleId.longValue(),
						this.messageObj.content.cid);
			// 该会话为新会话
			if (conversation == null){
				final MessageConversation newCon = new MessageConversation();
				newCon.setAvatar(result.logo);
				newCon.setRoleId(this.messageObj.myRoleId);
				newCon.setType(this.messageObj.scope);
				newCon.setChannelId(this.messageObj.content.cid);
				// The name starts empty so the member loop below can append to it.
				newCon.setName("");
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
				//群名称
				if (TextUtils.isEmpty(result.channel_name)) {
					// Every member except the logged-in user adds its nickname and a "、": members
					// me, B and C give "B、C、", trimmed below to "B、C".
					for (int i = 0; i < result.members.size(); i++) {
						if (result.members.get(i).uid != ColorfulApplication
								.getLoginUserId()) {
							newCon.setName(newCon.getName()
									+ result.members.get(i).nick_name + "、");
						}
					}
					// With no other members the name stays empty, and this check keeps substring
					// from running on it.
					if (!TextUtils.isEmpty(newCon.getName())) {
						newCon.setName(newCon.getName().substring(0,
								newCon.getName().length() - 1));
					}
				} else {
					newCon.setName(result.channel_name);
				}
				ConversationDao.insertConversation(newCon);
				ColorfulMessageService.dispatchMessage(this.messageObj, true, this.notify);
			} else {
				//收到的消息含有@我消息
				if(this.isMentioned){
					//已有未读@我消息
					if (conversation.getAtMsgIdList() != null
							&& conversation.getAtMsgIdList().trim().length() > 0){
						// Mention ids are comma-joined: "7" plus id 9 gives "7,9".
						conversation.setAtMsgIdList(conversation
										.getAtMsgIdList() + "," + this.messageObj.id);
					}else{
						conversation.setAtMsgIdList(""+this.messageObj.id);
					}
					
				}
				ColorfulMessageService.updateConversationUnread(this.messageObj, conversation,
							this.notify, isMentioned);
			}
		} else {
			ColorfulMessageService.dispatchMessage(this.messageObj, false, this.notify);
		}
	}

}
