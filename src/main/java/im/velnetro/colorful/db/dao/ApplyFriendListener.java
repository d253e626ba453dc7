package im.velnetro.colorful.db.dao;

import im.velnetro.colorful.db.bean.ApplyFriend;

/**
 * Told when the stored requests changed (a new one came in, or they were read).
 */
public interface ApplyFriendListener {

	void onApplyFriendChanged(ApplyFriend applyFriend);
}
