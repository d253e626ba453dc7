/*
 * Caches the widgets of one follower row, each found once by id in the constructor.
 * FollowersAdapter fills them on every bind. followButton is the iv_icon image: its picture shows
 * the follow state, and a click on it toggles that state.
 */
package im.velnetro.colorful.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import im.velnetro.colorful.R;

class FollowerViewHolder {

	final FollowersAdapter adapter;

	ImageView avatar;
	TextView genderView;
	ImageView followButton;
	TextView nicknameView;
	TextView signatureView;
	TextView levelView;

	public FollowerViewHolder(FollowersAdapter adapter, View convertView) {
		this.adapter = adapter;
		this.avatar = (ImageView) convertView.findViewById(R.id.img_avatar);
		this.genderView = (TextView) convertView.findViewById(R.id.tv_gender);
		this.followButton = (ImageView) convertView.findViewById(R.id.iv_icon);
		this.nicknameView = (TextView) convertView.findViewById(R.id.tv_nickname);
		this.signatureView = (TextView) convertView.findViewById(R.id.tv_signature);
		this.levelView = (TextView) convertView.findViewById(R.id.tv_extra);
	}

}
