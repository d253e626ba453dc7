/*
 * Caches the row views that LiveVideoAdapter looks up once per inflated row and stores in that
 * row's tag.
 */
package im.velnetro.colorful.activity;

import android.widget.ImageView;
import android.widget.TextView;

class LiveVideoViewHolder {
    ImageView coverImage;
    ImageView thumbnailImage;
    TextView playCountText;
    TextView titleText;
    TextView typeLabel;
    TextView nicknameText;
    TextView areaText;
}
