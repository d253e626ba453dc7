/*
 * Toggles one image's selection from its grid checkbox. It keeps the item flag, the checkbox state
 * and the adapter's selection map in step, then reports the new count to the activity.
 */
package im.velnetro.colorful.widget.imagepicker;

import android.view.View;
import android.widget.Toast;

class SelectImageClickListener implements View.OnClickListener {
    final ImageGridAdapter adapter;
    final GridViewHolder holder;
    final ImageItem item;

    SelectImageClickListener(ImageGridAdapter adapter, GridViewHolder holder, ImageItem item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Selecting is refused once the map holds maxCount entries, but deselecting is always
        // allowed. With a limit of 9 and 9 picked, tapping a picked image frees a slot, while
        // tapping a new one only shows the toast.
        if (adapter.selectedImages.size() >= adapter.maxCount && !v.isSelected()) {
            Toast.makeText(adapter.activity, "最多只能选择" + adapter.maxCount + "张", 0).show();
        } else {
            if (holder.checkBox.isSelected()) {
                // The id is boxed with Long.valueOf so it matches the map's Long keys.
                adapter.selectedImages.remove(Long.valueOf(item.getId()));
            } else {
                adapter.selectedImages.put(item.getId(), item.getPath());
            }
            item.setSelected(!item.isSelected());
            holder.checkBox.setSelected(!holder.checkBox.isSelected());
            adapter.activity.updateSelectedCount(adapter.getSelectedCount());
        }
    }
}
