/*
 * Tap handler for one publish grid cell, keyed by the path stored as the view tag. The add cell
 * clears the grid flag and opens the image picker. In selection mode, a tap removes that path,
 * restores the add cell and updates whether sending is enabled. Otherwise, every path except
 * addPhoto is opened in the image viewer, starting at this cell's position.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.R;
import im.velnetro.colorful.util.AppHelper;

import java.util.ArrayList;

class PhotoClickListener implements View.OnClickListener {

    final PhotoGridAdapter adapter;
    final int position;

    PhotoClickListener(PhotoGridAdapter photogridadapter, int i) {
        adapter = photogridadapter;
        position = i;
    }

    @Override
    public void onClick(View view) {
        String tag = (String) view.getTag();
        if ("addPhoto".endsWith(tag)) {
            adapter.activity.clearImageGridFlag();
            adapter.activity.pickMoreImages();
            return;
        }
        if (adapter.selectionMode) {
            adapter.activity.imagePaths.remove(tag);
            // The add cell is put back only when it is missing, so removals never duplicate it.
            if (!adapter.activity.imagePaths.contains("addPhoto")) {
                adapter.activity.imagePaths.add("addPhoto");
            }
            adapter.activity.imageAdapter.notifyDataSetChanged();
            // Sending is disabled only when the add cell is all that is left, the text is empty
            // and the publish mode is not 3, 5 or 6. Every other case enables it.
            if (adapter.activity.imagePaths.size() == 1 && adapter.activity.publishMode != 3 && adapter.activity.contentEdit.getEditableText().length() == 0 && adapter.activity.publishMode != 5 && adapter.activity.publishMode != 6) {
                adapter.activity.setNavigationRightEnable(false);
                return;
            } else {
                adapter.activity.setNavigationRightEnable(true);
                return;
            }
        }
        ArrayList list = new ArrayList();
        String s = adapter.activity.getString(R.string.local_file_prefix);
        for (String s1 : adapter.activity.imagePaths) {
            if (!s1.equals("addPhoto")) {
                // Paths starting with http pass through unchanged; local paths get the
                // local_file_prefix string put in front.
                if (s1.startsWith("http")) {
                    list.add(s1);
                } else {
                    list.add(s + s1);
                }
            }
        }

        String images[] = (String[]) list.toArray(new String[list.size()]);
        AppHelper.viewImages(adapter.activity, null, images, position);
    }
}
