/*
 * Keeps the thumbnail and duration views of a video cell so getView does not search the layout on
 * every bind. For type 1 cells both fields stay null.
 */
package im.velnetro.colorful.widget.videopicker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import im.velnetro.colorful.R;

class ViewHolder {
    ImageView thumbnail;
    TextView durationText;
    final VideoAdapter adapter;

    public ViewHolder(VideoAdapter adapter, int viewMode, View convertView) {
        this.adapter = adapter;
        switch (viewMode) {
            case 0:
                thumbnail = (ImageView) convertView.findViewById(R.id.iv_thumbnail);
                durationText = (TextView) convertView.findViewById(R.id.tv_time);
                break;

            default:
                break;
        }
    }
}
