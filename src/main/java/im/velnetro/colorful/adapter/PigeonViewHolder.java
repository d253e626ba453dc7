/*
 * Caches one pigeon row's avatar, nickname, distance, time and content views for
 * NearbyPigeonAdapter.
 */
package im.velnetro.colorful.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PigeonViewHolder {
	public ImageView avatar;
	public TextView nickname;
	public TextView distanceText;
	public TextView timeText;
	public TextView contentText;
}
