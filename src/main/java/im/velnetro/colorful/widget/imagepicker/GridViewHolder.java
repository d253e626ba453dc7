/*
 * Caches a grid row's thumb and checkbox views so that ImageGridAdapter looks them up only once
 * per inflated row.
 */
package im.velnetro.colorful.widget.imagepicker;

import android.view.View;
import android.widget.ImageView;

import im.velnetro.colorful.R;

class GridViewHolder {
    final ImageGridAdapter adapter;
    ImageView checkBox;
    ImageView thumb;

    public GridViewHolder(ImageGridAdapter adapter, int viewType, View row) {
        this.adapter = adapter;
        // Only type 0 rows get views; for type 1 (camera) rows both fields stay null.
        switch (viewType) {
            case 0:
                thumb = (ImageView) row.findViewById(R.id.thumb);
                checkBox = (ImageView) row.findViewById(R.id.checkbox);
            default:
                break;
        }
    }
}
