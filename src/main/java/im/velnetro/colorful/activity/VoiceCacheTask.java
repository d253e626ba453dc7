/*
 * Background task that uses VoiceCacheDao to map the voice message's voiceUrl to the local path of
 * its downloaded audio file; it returns null and does no main-thread work.
 */
package im.velnetro.colorful.activity;

import android.os.AsyncTask;

import im.velnetro.colorful.db.dao.VoiceCacheDao;

class VoiceCacheTask extends AsyncTask<Object, Object, Object> {
	final VoiceDownloadCallback callback;
	
	final String path;
	
	VoiceCacheTask(VoiceDownloadCallback callback, String path) {
		this.callback = callback;
		this.path = path;
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		VoiceCacheDao.saveFilePath(callback.message.content.body.voiceUrl, path);
		return null;
	}
}
