package im.velnetro.colorful.av;

import android.os.AsyncTask;

import im.velnetro.ffmpeg.FfmpegLoadListener;
import im.velnetro.ffmpeg.exceptions.FfmpegException;

/**
 * Makes the encoder ready in the background; only then can a take be started. Without it the
 * codec error is shown.
 */
class InitTask extends AsyncTask<Object, Object, Boolean> {
	final VideoRecorderActivity activity;

	InitTask(VideoRecorderActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Boolean doInBackground(Object... params) {
		final boolean[] loaded = new boolean[] { true };
		try {
			activity.uploader.load(new FfmpegLoadListener() {

				@Override
				public void onFailure() {
					loaded[0] = false;
				}
			});
		} catch (FfmpegException e) {
			e.printStackTrace();
			loaded[0] = false;
		}
		return loaded[0];
	}

	@Override
	protected void onPostExecute(Boolean loaded) {
		if (loaded) {
			activity.recordButton.setClickable(true);
		} else {
			activity.showCodecLoadError();
		}
	}
}
