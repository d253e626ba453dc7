/*
 * Caches the avatar and text views of one nearby-club list row so NearbyClubAdapter skips repeated
 * lookups.
 */
package im.velnetro.colorful.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ClubViewHolder2 {
	public ImageView avatar;
	public TextView nameText;
	public TextView memberCountText;
	public TextView distanceText;
	public TextView locationText;
	public TextView announcementText;
}
