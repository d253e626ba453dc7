/*
 * Runs on the handler's thread and routes two kinds of message into ChatActivity. For what 1 the
 * payload is a MessageObj: an image message first has its display size recorded in
 * activity.imageSizes. A message for the open channel from someone other than the logged-in user
 * is then stamped with its date and added or fetched by body type, while a message for any other
 * channel goes to the activity's clubChangeListeners. For what 2 the payload is a LocalMessageObj:
 * for the open channel it may refresh the title or the right navigation text from the stored
 * conversation, and its text is then sent as a type 9 body.
 */
package im.velnetro.colorful.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.MessageObj;
import im.velnetro.colorful.db.dao.ConversationDao;
import im.velnetro.colorful.db.bean.LocalMessageObj;
import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.listener.ClubChangeListener;
import im.velnetro.colorful.util.ScreenUtils;

class ChatMessageHandler extends Handler {
	final ChatActivity activity;
	
	ChatMessageHandler(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			MessageObj messageObj = (MessageObj) msg.obj;
			if (messageObj.content.body.type == 2
					&& !TextUtils.isEmpty(messageObj.content.body.imageUrl)) {
				int[] imageSize = new int[2];
				int[] size = activity.getImageSize(messageObj.content.body.imageUrl);
				// When getImageSize returns null the size falls back to a 100dp square in pixels;
				// a known 640 by 480 image is stored as "640x480".
				if (size == null) {
					imageSize[0] = ScreenUtils.dpToPx(100.0F);
					imageSize[1] = ScreenUtils.dpToPx(100.0F);
				} else {
					imageSize[0] = size[0];
					imageSize[1] = size[1];
				}
				// Keyed by the tempID as received, because for other users' messages the tempID is
				// overwritten with the date further down.
				activity.imageSizes.put(messageObj.content.tempID,
						imageSize[0] + "x" + imageSize[1]);
			}
			if (activity.channelId.equals(messageObj.content.cid)) {
				// A message whose sender uid equals the logged-in user's id is neither added nor
				// passed to listeners.
				if (ColorfulApplication.getLoginUserId().longValue() != messageObj.content.sender.uid) {
					// lastMessageTempId keeps the sender's tempID before it is replaced by the message
					// date.
					activity.lastMessageTempId = messageObj.content.tempID;
					messageObj.content.tempID = messageObj.date;
					messageObj.content.body.time = messageObj.date;
					// isShowSendTime is assigned in both branches, so whatever value the object
					// held before is never kept.
					if (activity.isTimeGap(messageObj.date)) {
						messageObj.content.body.isShowSendTime = true;
					} else {
						messageObj.content.body.isShowSendTime = false;
					}
					// Voice (3) and video (4) are added once their file is downloaded (status 1).
					// Types not listed here are not shown.
					switch (messageObj.content.body.type) {
					case 1:
						activity.addMessage(messageObj);
						break;
					case 2:
						activity.addMessage(messageObj);
						break;
					case 3:
						activity.fetchVoice(
								1, messageObj);
						break;
					case 4:
						activity.fetchVideo(
								1, messageObj);
						break;
					case 5:
						activity.addMessage(messageObj);
						break;
					case 6:
						activity.addMessage(messageObj);
						break;
					case 7:
						activity.addMessage(messageObj);
						break;
					case 8:
						activity.addMessage(messageObj);
						break;
					case 10:
						activity.addMessage(messageObj);
						break;
					case 11:
						activity.addMessage(messageObj);
						break;
					}
				}
			} else {
				// message for another conversation: notify the registered listeners
				for (ClubChangeListener listener : activity.clubChangeListeners) {
					listener.onChatMessage(messageObj);
				}
			}
			break;
		case 2:
			LocalMessageObj systemMessage = (LocalMessageObj) msg.obj;
			// System messages for other channels are ignored entirely, including the type 9 send
			// below.
			if (systemMessage.getCid().equals(activity.channelId)) {
				// arg1 carries the system event code; 10003 and 30010 reload the stored
				// conversation name into the title, which stays unchanged if no conversation is
				// found.
				if (msg.arg1 == 10003
						|| msg.arg1 == 30010) {
					MessageConversation conversation = ConversationDao.findConversation(
							systemMessage.getMyRoleId(), activity.channelId);
					if (conversation != null) {
						activity.chatName = conversation.getName();
						activity.setNavigationTitle(activity.chatName);
					}
				}

				if (msg.arg1 == 10004
						|| msg.arg1 == 10001) {
					MessageConversation conversation = ConversationDao.findConversation(
							systemMessage.getMyRoleId(), activity.channelId);
					if (conversation != null) {
						// The right navigation text is shown only when isOtherWorld is false and
						// getExistInChannelStatus() is not 1; otherwise it is hidden.
						if (!activity.isOtherWorld
								&& conversation.getExistInChannelStatus() != 1) {
							activity.setNavigationRightTextVisible(true);
						} else {
							activity.setNavigationRightTextVisible(false);
						}
					}
				}
				// Runs for every system message of this channel whatever arg1 is, after any title
				// or button update.
				activity.sendTextBody(9, systemMessage.getText());
			}
			break;
		}
	}
}
