package im.velnetro.colorful.listener;

import im.velnetro.colorful.bean.MessageObj;

/**
 * Told of each chat message received (null when several were stored at once).
 */
public interface MessageListener {

	void onMessage(MessageObj messageObj);
}
