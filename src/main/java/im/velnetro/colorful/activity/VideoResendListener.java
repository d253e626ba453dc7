/*
 * DownloadManager task listener for a chat video message of ChatActivity. Both outcomes hide the
 * message's progress view and then refresh the list, so the row redraws in its new state.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.bean.MessageObj;
import im.velnetro.colorful.util.DownloadManager;

/**
 * Ends the video message's transfer: its progress view goes; a failure shows the resend icon.
 */
class VideoResendListener implements DownloadManager.TaskListener {

    final ChatActivity activity;
    final MessageObj message;

    VideoResendListener(ChatActivity activity, MessageObj message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void onSuccess() {
        // The body is marked as uploaded before the refresh, so the redraw sees the new state.
        message.content.body.isFileUploadSuccess = true;
        hideProgress();
        activity.refreshList();
    }

    @Override
    public void onFailure() {
        activity.markFailed(message.content.tempID);
        hideProgress();
        activity.refreshList();
    }

    private void hideProgress() {
        // The view is found by "video_progress" plus the tempID, for example video_progress42.
        // When no view carries that tag, null comes back and nothing is hidden.
        View progress = activity.listView.findViewWithTag("video_progress" + message.content.tempID);
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
    }
}
