package im.velnetro.colorful.fragment;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.MessageObj;
import im.velnetro.colorful.db.dao.ConversationDao;
import im.velnetro.colorful.listener.MessageListener;

/**
 * On each new chat message, recounts the unread chats and shows them with the friend requests on
 * the share label.
 */
class MessageCountListener implements MessageListener {
	final ArticeInfoFragment fragment;

	MessageCountListener(ArticeInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onMessage(MessageObj message) {
		fragment.unreadFriendCount = (int) ConversationDao.getUnreadCount(ColorfulApplication.getCurrentUserRole().getId().longValue());
		int count = fragment.unreadFriendCount + fragment.unreadApplyCount;
		if (count > 0) {
			fragment.uiHandler.post(new CountLabelUpdater(this, count));
		}
	}
}
