package im.velnetro.colorful.db.dao;

/**
 * Told when the stored conversation list changed as a whole (rows added, removed or cleared).
 */
public interface ConversationObserver {

	void onDataChanged();
}
