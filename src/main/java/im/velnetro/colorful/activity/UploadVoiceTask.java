package im.velnetro.colorful.activity;

import android.os.AsyncTask;

import im.velnetro.colorful.bean.MessageObj;
import im.velnetro.colorful.net.upload.AvatarUploader;

/**
 * Uploads the recorded voice of the role's message with that temp id (shown with the header's
 * progress); VoiceUploadCallback then sends it with its URL.
 */
class UploadVoiceTask extends AsyncTask<Object, Object, Object> {

    final ChatActivity activity;
    final long myRole;
    final long tempId;
    final int voiceLength;

    UploadVoiceTask(ChatActivity activity, long myRole, long tempId, int voiceLength) {
        this.activity = activity;
        this.myRole = myRole;
        this.tempId = tempId;
        this.voiceLength = voiceLength;
    }

    @Override
    protected Object doInBackground(Object... params) {
        for (MessageObj msg : activity.messages) {
            if (msg.content.tempID == tempId && msg.myRoleId != null && msg.myRoleId.longValue() == myRole) {
                AvatarUploader.upload(msg.content.body.voiceUrl, new VoiceUploadCallback(activity, msg), voiceLength, 3, 0);
                break;
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        activity.setProgressVisible(false);
    }
}
