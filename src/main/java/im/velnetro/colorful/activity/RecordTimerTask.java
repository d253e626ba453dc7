package im.velnetro.colorful.activity;

import android.os.AsyncTask;

/**
 * Counts the recording time in tenths of a second while recording (recordState 1) and shows the
 * input volume on the way.
 */
class RecordTimerTask extends AsyncTask<Object, Object, Object> {

    final ChatActivity activity;

    RecordTimerTask(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... params) {
        ChatActivity.recordSeconds = 0.0f;
        while (ChatActivity.recordState == 1 && !isCancelled()) {
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                break;
            }
            ChatActivity.recordSeconds += 0.1f;
            if (activity.audioRecorder != null) {
                ChatActivity.amplitude = activity.audioRecorder.getAmplitude();
            }
            publishProgress();
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        activity.updateAmplitudeIcon();
    }
}
