/*
 * Background task that calls clearPicassoCache, clearVoiceCache and clearVideoCache on the
 * settings activity, in that order. It returns null and has no post-execute step.
 */
package im.velnetro.colorful.activity;

import android.os.AsyncTask;

class ClearCacheTask extends AsyncTask<Object, Object, Object> {
	final ClearCacheListener parent;

	ClearCacheTask(ClearCacheListener parent) {
		this.parent=parent;
	}

	@Override
	protected Object doInBackground(Object... args) {
		parent.activity.clearPicassoCache();
		parent.activity.clearVoiceCache();
		parent.activity.clearVideoCache();
		return null;
	}

}
