package im.velnetro.colorful.db.dao;

/**
 * Told when the shown conversation list no longer holds: the store was cleared, or the current role
 * changed.
 */
public interface ConversationObserver {

	void onDataChanged();
}
