/*
 * Handles a tap in the folder list. It marks the tapped folder as the only selected entry and
 * passes its path to ImagePickerActivity.toggleFolderList.
 */
package im.velnetro.colorful.widget.imagepicker;

import android.view.View;
import android.widget.AdapterView;

class FolderItemClickListener implements AdapterView.OnItemClickListener {
    final ImagePickerActivity activity;

    FolderItemClickListener(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FolderItem folder = ((FolderItem) activity.folderAdapter.getItem(position));
        // The all-images entry calls toggleFolderList with a null path and false, leaving the
        // button text and the selection marks as they were.
        if (folder.isAllFolder()) {
            activity.toggleFolderList(null, false);
        } else {
            activity.folderButton.setText(folder.getName());
            // Every mark is cleared before the tapped one is set, so exactly one folder is
            // selected at a time.
            for (int i = 0; i < activity.folderAdapter.getCount(); i++) {
                ((FolderItem) activity.folderAdapter.getItem(i)).setSelected(false);
            }
            folder.setSelected(true);
            activity.folderAdapter.notifyDataSetChanged();

            activity.toggleFolderList(folder.getPath(), true);
        }
    }
}
