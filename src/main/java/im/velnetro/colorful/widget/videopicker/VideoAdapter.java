/*
 * Adapter for the picker grid, with two cell types: type 1 is the take-video cell and type 0 is a
 * video cell showing a duration and a thumbnail. The items list is the activity's own videos list,
 * so the adapter reflects whatever the activity adds to it. Thumbnails come from the activity's
 * cache; when one is missing, a placeholder is shown and a ThumbnailTask is started.
 */
package im.velnetro.colorful.widget.videopicker;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.media.audio.TimeFormatter;

import java.util.ArrayList;

public class VideoAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<VideoItem> items;
    VideoPickerActivity activity;

    public VideoAdapter(VideoPickerActivity activity, ArrayList<VideoItem> items) {
        this.activity = activity;
        // Inflates layouts with the application context rather than the activity.
        this.inflater = LayoutInflater.from(ColorfulApplication.getAppContext());
        this.items = items;
    }

    /**
     * The holder is stored as the view's tag, so each inflated view builds its holder only once.
     */
    private ViewHolder getViewHolder(int viewType, View convertView) {
        ViewHolder holder = (ViewHolder) convertView.getTag();
        if (holder == null) {
            holder = new ViewHolder(this, viewType, convertView);
            convertView.setTag(holder);
        }
        return holder;
    }

    private void loadThumbnail(String path, ImageView imageView, int position) {
        ThumbnailTask task = new ThumbnailTask(this, path, imageView, position);
        AppHelper.executeAsyncTask(task, new Object[0]);
    }

    public VideoItem getVideo(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getVideo(position);
    }

    @Override
    public long getItemId(int position) {
        // Every position reports the same id, 0.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public int getViewTypeCount() {
        // Must match the values returned by getItemViewType, which are 0 and 1 here.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewMode = getItemViewType(position);
        if (convertView == null) {
            switch (viewMode) {
                case 0:
                    // Inflated with no parent, so the grid sets the layout parameters.
                    convertView = inflater.inflate(R.layout.item_video_grid, null);
                    break;
                case 1:
                    convertView = inflater.inflate(R.layout.item_take_video, null);
                    break;
            }
        }
        ViewHolder holder = getViewHolder(viewMode, convertView);
        VideoItem item = items.get(position);
        // Type 1 cells need no binding beyond their inflated layout.
        switch (viewMode) {
            case 0:
                // Durations are stored in seconds and converted back to milliseconds for display:
                // 75 becomes 75000.
                holder.durationText.setText(TimeFormatter.formatClock(item.getDuration() * 1000));
                // ThumbnailTask compares against this tag before it sets its bitmap.
                holder.thumbnail.setTag(position);
                Bitmap bitmap = activity.getCachedBitmap(item.getPath());
                if (bitmap == null) {
                    // Every cache miss starts a new task, even if one is already running for the
                    // same path.
                    holder.thumbnail.setImageResource(R.drawable.bg_weight);
                    loadThumbnail(item.getPath(), holder.thumbnail, position);
                } else if ((int) holder.thumbnail.getTag() == position) {
                    holder.thumbnail.setImageBitmap(bitmap);
                }
                break;
        }
        return convertView;
    }
}
