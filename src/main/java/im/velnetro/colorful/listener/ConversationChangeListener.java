package im.velnetro.colorful.listener;

/**
 * Told when conversations changed in the store (settings, cleared records, unread numbers), so the
 * list is read again.
 */
public interface ConversationChangeListener {

	void onConversationChanged();
}
