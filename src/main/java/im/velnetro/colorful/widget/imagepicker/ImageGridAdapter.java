/*
 * Feeds ImagePickerActivity's grid from a list of ImageItem, where type 0 rows show a thumbnail
 * and type 1 rows are the camera tile. In multi-select mode each thumbnail row shows a checkbox,
 * and its SelectImageClickListener edits selectedImages, an insertion-ordered map from image id to
 * path. The activity reads that map back directly or as id and path arrays. Row views are recycled
 * per type and carry a GridViewHolder in their tag.
 */
package im.velnetro.colorful.widget.imagepicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.f.c.al;
import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class ImageGridAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Held by reference, so changes the caller makes to the list show up after
     * notifyDataSetChanged.
     */
    private ArrayList<ImageItem> items;
    private boolean multiSelect;
    ImagePickerActivity activity;
    /**
     * Upper bound enforced by SelectImageClickListener, which reads this field directly.
     */
    int maxCount;
    /**
     * The LinkedHashMap keeps selection order, so ids and paths come out in the order the images
     * were picked. Keys are boxed longs, so removals must pass a Long.
     */
    LinkedHashMap<Long, String> selectedImages;

    public ImageGridAdapter(ImagePickerActivity activity, ArrayList<ImageItem> imageItems) {
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
        this.items = imageItems;
        this.selectedImages = new LinkedHashMap<Long, String>();
    }

    /**
     * Reuses the holder stored in the row's tag. A holder is created and stored only on the first
     * bind of a freshly inflated row.
     */
    private GridViewHolder getHolder(int viewType, View row) {
        GridViewHolder holder = (GridViewHolder) row.getTag();
        if (holder == null) {
            holder = new GridViewHolder(this, viewType, row);
            row.setTag(holder);
        }
        return holder;
    }

    public ImageItem getImageItem(int position) {
        return items.get(position);
    }

    public LinkedHashMap<Long, String> getSelectedImages() {
        return selectedImages;
    }

    /**
     * Replaces the map rather than copying into it, so later checkbox taps edit the map passed in.
     */
    public void setSelectedImages(LinkedHashMap<Long, String> images) {
        selectedImages = images;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public int getSelectedCount() {
        return selectedImages.size();
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * Fills the array in map order. getSelectedPaths walks the same order, so index i of both
     * arrays refers to the same image.
     */
    public long[] getSelectedIds() {
        long[] selectedIds = new long[selectedImages.size()];
        int i = 0;
        Iterator<Map.Entry<Long, String>> iter = selectedImages.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<Long, String> entry = iter.next();
            selectedIds[i] = entry.getKey();
            i++;
        }
        return selectedIds;
    }

    public String[] getSelectedPaths() {
        String[] selectedPaths = new String[selectedImages.size()];
        int i = 0;
        Iterator<Map.Entry<Long, String>> iter = selectedImages.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<Long, String> entry = (Map.Entry<Long, String>) iter.next();
            selectedPaths[i] = entry.getValue();
            i++;
        }
        return selectedPaths;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return getImageItem(position);
    }

    public long getItemId(int position) {
        return 0;
    }

    /**
     * The type comes straight from the item, 0 or 1, and must stay below getViewTypeCount for row
     * recycling to work.
     */
    @Override
    public int getItemViewType(int position) {
        return ((ImageItem) items.get(position)).getType();
    }

    public int getViewTypeCount() {
        return 2;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        final int viewType = getItemViewType(position);

        // Rows are inflated only when nothing is recycled. The checkbox is made visible once here,
        // and a recycled row of the same type keeps that state.
        if (convertView == null) {
            switch (viewType) {
                case 0:
                    convertView = this.inflater.inflate(R.layout.image_grid_item, null);
                    if (multiSelect) {
                        convertView.findViewById(R.id.checkbox).setVisibility(View.VISIBLE);
                    }
                    break;
                case 1:
                    convertView = this.inflater.inflate(R.layout.image_grid_camera, null);
                    break;
            }
        }
        GridViewHolder holder = getHolder(viewType, convertView);
        final ImageItem item = items.get(position);
        switch (viewType) {
            case 0:
                al.a(ColorfulApplication.getAppContext()).a(new File(item.getPath())).placeholder(R.drawable.glide_placeholder_image).fit().centerCrop().tag(activity).into(holder.thumb);
                // A new listener is set on every bind so that a recycled checkbox acts on the item
                // now shown. Its state is taken from the item's selected flag.
                if (multiSelect) {
                    holder.checkBox.setSelected(item.isSelected());
                    holder.checkBox.setOnClickListener(new SelectImageClickListener(this, holder, item));
                }
            default:
                break;
        }
        return convertView;
    }
}
