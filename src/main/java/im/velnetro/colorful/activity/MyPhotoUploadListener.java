package im.velnetro.colorful.activity;

import im.velnetro.colorful.cloud.upload.UploadManager;
import im.velnetro.colorful.widget.dialog.MessageDialog;

/**
 * Once every picture has its upload task, the progress dialog closes and the task list is read
 * again, so the new tasks show.
 */
class MyPhotoUploadListener implements UploadManager.OnTaskListener {

    final MyPhotoActivity activity;
    final int[] taskIds;
    final MessageDialog dialog;
    int added;

    MyPhotoUploadListener(MyPhotoActivity activity, int[] taskIds, MessageDialog dialog) {
        this.activity = activity;
        this.taskIds = taskIds;
        this.dialog = dialog;
    }

    @Override
    public void onTaskAdded(int taskId) {
        added++;
        if (added == taskIds.length) {
            dialog.dismiss();
            activity.loadTasksInBackground();
        }
    }
}
