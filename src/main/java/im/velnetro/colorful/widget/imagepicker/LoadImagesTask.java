/*
 * Fills ImagePickerActivity's folder list or image list off the UI thread: refresh selects
 * folders, otherwise the images of folder are loaded. The target list is cleared before the load,
 * filled in one step when the load returns, and its adapter is then notified. A load with a null
 * folder also gets the camera tile at the top and scrolls the grid back to the first cell.
 */
package im.velnetro.colorful.widget.imagepicker;

import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;

import im.velnetro.colorful.R;

import java.util.ArrayList;

class LoadImagesTask extends AsyncTask {
    final ImagePickerActivity activity;
    final boolean refresh;
    final String folder;

    LoadImagesTask(ImagePickerActivity activity, boolean refresh, String folder) {
        this.activity = activity;
        this.refresh = refresh;
        this.folder = folder;
    }

    /**
     * Runs on the worker thread and calls only the activity's loader methods.
     */
    protected ArrayList loadInBackground(Object... params) {
        return this.refresh ? activity.loadFolders() : activity.loadImages(folder);
    }

    protected void onImagesLoaded(ArrayList items) {
        super.onPostExecute(items);
        if (refresh) {
            activity.folders.addAll(items);
            activity.folderAdapter.notifyDataSetChanged();
        } else {
            // The empty view is only ever shown here. For a null folder the camera tile is still
            // added below it.
            if (items.isEmpty()) {
                activity.findViewById(R.id.layout_empty).setVisibility(View.VISIBLE);
            }

            activity.imageItems.addAll(items);
            // The full list starts with the camera entry
            if (folder == null) {
                ImageItem item = new ImageItem();
                item.setType(1);
                activity.imageItems.add(0, item);
            }
            activity.adapter.notifyDataSetChanged();
            // Posting with zero delay runs the scroll after the current UI message, once the grid
            // has picked up the data change.
            new Handler().postDelayed(new ResetSelectionRunnable(this), 0);
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadInBackground(params);
    }

    @Override
    protected void onPostExecute(Object o) {
        onImagesLoaded((ArrayList) o);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Clearing on the UI thread before the load leaves the list empty for as long as the task
        // runs.
        if (refresh) {
            activity.folders.clear();
        } else {
            activity.imageItems.clear();
        }
    }
}
