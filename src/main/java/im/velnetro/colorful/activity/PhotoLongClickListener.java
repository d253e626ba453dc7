package im.velnetro.colorful.activity;

import android.view.View;

class PhotoLongClickListener implements View.OnLongClickListener {

    final PhotoGridAdapter adapter;

    PhotoLongClickListener(PhotoGridAdapter photogridadapter) {
        adapter = photogridadapter;
    }

    @Override
    public boolean onLongClick(View view) {
        // A long press turns selection mode on. This listener never turns it off.
        if (!adapter.selectionMode) {
            adapter.selectionMode = true;
        }
        adapter.activity.imageAdapter.notifyDataSetChanged();
        // Returning true consumes the long press, so the click handler does not also run.
        return true;
    }
}
