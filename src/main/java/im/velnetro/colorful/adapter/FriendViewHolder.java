/*
 * Caches the views of one nearby-player row; NearbyFriendAdapter fills it once per inflated row
 * and reuses it through the view tag.
 */
package im.velnetro.colorful.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class FriendViewHolder {
	public ImageView avatar;
	public TextView nameText;
	public TextView friendText;
	public TextView distanceText;
	public TextView sexText;
	public TextView levelText;
	TextView signatureText;
}
