package im.velnetro.colorful.listener;

import im.velnetro.colorful.db.bean.LocalMessageObj;

/**
 * Told of a system notice (by its event code) put into a conversation.
 */
public interface ConversationEventCallback {

	void onSystemMessage(int event, LocalMessageObj message);
}
