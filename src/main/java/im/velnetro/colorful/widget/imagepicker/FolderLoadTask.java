package im.velnetro.colorful.widget.imagepicker;

import android.os.AsyncTask;

import java.util.ArrayList;

/**
 * Queries the image folders off the main thread and shows them when done.
 */
class FolderLoadTask extends AsyncTask<Object, Object, ArrayList<FolderItem>> {

	final ImageFolderActivity activity;

	FolderLoadTask(ImageFolderActivity activity) {
		this.activity = activity;
	}

	@Override
	protected ArrayList<FolderItem> doInBackground(Object... params) {
		return activity.queryFolders();
	}

	@Override
	protected void onPostExecute(ArrayList<FolderItem> result) {
		activity.folders.addAll(result);
		activity.adapter.notifyDataSetChanged();
	}
}
