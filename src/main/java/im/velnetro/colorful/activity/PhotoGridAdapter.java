/*
 * ArrayAdapter for the circle publish image grid. A cell shows the add button for the addPhoto
 * marker, or otherwise a picture from an http URL or a local path. Each cell's delete mark is
 * visible only while selectionMode is on. Every cell gets fresh click and long-click listeners,
 * which read selectionMode and the activity's image list.
 */
package im.velnetro.colorful.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;

import java.util.List;

class PhotoGridAdapter extends
        ArrayAdapter<String> {

    /**
     * Starts false; PhotoLongClickListener turns it on, and getView and PhotoClickListener read
     * it.
     */
    boolean selectionMode;
    final CirclePublishActivity activity;

    public PhotoGridAdapter(CirclePublishActivity circlepublishactivity, Context context, int i, List list) {
        super(context, i, list);
        activity = circlepublishactivity;
        selectionMode = false;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        String item = getItem(i);
        // A new cell is inflated on every call; the recycled view argument is ignored.
        View itemView = activity.mLayoutInflater.inflate(R.layout.item_circle_publish, null);
        ImageView imageView = (ImageView) itemView.findViewById(R.id.item_image);
        View deleteMark = itemView.findViewById(R.id.photo_delete_mark);
        int visibility;
        if (selectionMode) {
            visibility = 0;
        } else {
            visibility = 8;
        }
        deleteMark.setVisibility(visibility);
        // The tag holds the item path, which PhotoClickListener uses to tell the add cell apart
        // and to pick which path to remove.
        imageView.setTag(item);
        imageView.setOnLongClickListener(new PhotoLongClickListener(this));
        imageView.setOnClickListener(new PhotoClickListener(this, i));
        if ("addPhoto".equals(item)) {
            imageView.setImageResource(R.drawable.btn_send_add);
            // The add cell never shows a delete mark, even in selection mode.
            deleteMark.setVisibility(8);
        } else {
            if (item.startsWith("http")) {
                com.f.c.al.a(ColorfulApplication.getAppContext()).a(item).fit().centerCrop().tag(this).into(imageView);
                return itemView;
            }
            // local paths are loaded as file URIs
            String path = item;
            if (!item.startsWith("file")) {
                path = "file://" + item;
            }
            com.f.c.al.a(ColorfulApplication.getAppContext()).a(path).fit().centerCrop().tag(this).into(imageView);
        }
        return itemView;
    }
}
