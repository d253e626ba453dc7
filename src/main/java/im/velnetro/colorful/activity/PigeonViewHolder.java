/*
 * Holds one pigeon row's views, found once and stored as the row's tag.
 */
package im.velnetro.colorful.activity;

import android.widget.ImageView;
import android.widget.TextView;

class PigeonViewHolder {
    ImageView icon;
    TextView publishTime;
    TextView remainTime;
    TextView content;
    TextView deleteButton;
}
