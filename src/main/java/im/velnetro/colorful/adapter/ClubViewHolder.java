/*
 * Holds the four widgets of one club row, found by id once in the constructor, so ClubAdapter can
 * rebind a recycled row without new lookups.
 */
package im.velnetro.colorful.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import im.velnetro.colorful.R;

class ClubViewHolder {

	TextView nameView;
	TextView memberCountView;
	TextView locView;
	ImageView avatar;

	public ClubViewHolder(View convertView) {
		this.nameView = (TextView) convertView.findViewById(R.id.tv_club_name);
		this.memberCountView = (TextView) convertView.findViewById(R.id.tv_memberCount);
		this.locView = (TextView) convertView.findViewById(R.id.tv_loc);
		this.avatar = (ImageView) convertView.findViewById(R.id.img_club_avatar);
	}
}
