/*
 * Saves the local message through MessageDao when run, unless its type is "live_video", in which
 * case nothing is stored.
 */
package im.velnetro.colorful.service;

import im.velnetro.colorful.db.dao.MessageDao;
import im.velnetro.colorful.db.bean.LocalMessageObj;

final class LocalMessageSaveRunnable2 implements Runnable {

	final String type;
	final LocalMessageObj message;

	LocalMessageSaveRunnable2(final String type, final LocalMessageObj message) {
		this.type = type;
		this.message = message;
	}

	public void run() {
		if (!"live_video".equals(this.type))
			MessageDao.saveLocalMessage(this.message);
	}

}
