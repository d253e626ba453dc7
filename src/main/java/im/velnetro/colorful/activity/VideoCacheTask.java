/*
 * Background task that uses VoiceCacheDao to map the video-download message's videoUrl to the
 * local path of its downloaded file; it returns null and has no main-thread step.
 */
package im.velnetro.colorful.activity;

import android.os.AsyncTask;

import im.velnetro.colorful.db.dao.VoiceCacheDao;

class VideoCacheTask extends AsyncTask<Object, Object, Object> {
	final VideoDownloadCallback callback;
	
	final String path;
	
	VideoCacheTask(VideoDownloadCallback callback, String path) {
		this.callback = callback;
		this.path = path;
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		VoiceCacheDao.saveFilePath(callback.message.content.body.videoUrl, path);
		return null;
	}
}
