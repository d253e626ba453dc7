package im.velnetro.colorful.listener;

import im.velnetro.colorful.bean.MessageObj;
import im.velnetro.colorful.db.bean.MessageConversation;

/**
 * A conversation list that follows the chats: told of new messages and changed conversations.
 */
public interface ClubChangeListener {

	void onChatMessage(MessageObj messageObj);

	void onConversationChanged(MessageConversation conversation);

	void onConversationRemoved(String channelId);

	/** Also a new conversation, with an empty draft */
	void onDraftChanged(MessageConversation conversation, String draft);
}
