/*
 * Scrolls the picker grid back to its first cell; LoadImagesTask posts it after each image list
 * reload.
 */
package im.velnetro.colorful.widget.imagepicker;

class ResetSelectionRunnable implements Runnable {
    final LoadImagesTask task;

    ResetSelectionRunnable(LoadImagesTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.gridView.setSelection(0);
    }
}
