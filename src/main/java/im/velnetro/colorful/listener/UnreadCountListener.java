package im.velnetro.colorful.listener;

/**
 * Told of the new number of unread chat messages.
 */
public interface UnreadCountListener {

	void onUnreadCountChanged(int unreadCount);
}
