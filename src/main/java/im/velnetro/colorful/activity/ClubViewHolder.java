/*
 * Keeps a club row's child views so recycled rows skip findViewById.
 */
package im.velnetro.colorful.activity;

import android.widget.ImageView;
import android.widget.TextView;

class ClubViewHolder {
	ImageView avatar;
	TextView nameView;
	TextView memberCount;
	TextView location;
}
