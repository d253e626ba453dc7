/*
 * Background task that calls MessageDao.clear, then ConversationDao.clear, then the settings
 * activity's clearImageCache. It returns null and reports nothing back to the UI.
 */
package im.velnetro.colorful.activity;

import android.os.AsyncTask;

import im.velnetro.colorful.db.dao.ConversationDao;
import im.velnetro.colorful.db.dao.MessageDao;

class ClearDataTask extends AsyncTask<Object, Object, Object> {
	final ClearDataListener parent;

	ClearDataTask(ClearDataListener parent) {
		this.parent=parent;
	}

	@Override
	protected Object doInBackground(Object... args) {
		MessageDao.clear();
		ConversationDao.clear();
		parent.activity.clearImageCache();
		return null;
	}

}
