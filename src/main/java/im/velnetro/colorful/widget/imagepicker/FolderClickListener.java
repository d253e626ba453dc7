package im.velnetro.colorful.widget.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Returns the tapped folder to the caller: its bucket id (none for all images) and name.
 */
class FolderClickListener implements AdapterView.OnItemClickListener {
	final ImageFolderActivity activity;

	FolderClickListener(ImageFolderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		FolderItem folder = activity.folders.get(position);
		Intent intent = new Intent();
		intent.putExtra("extra_bucket_id", folder.getPath());
		intent.putExtra("extra_bucket_display_name", folder.getName());
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
