/*
 * Looks up a user role row's avatar, nickname and sex label views once, so UserRoleAdapter can
 * reuse them through the view's tag.
 */
package im.velnetro.colorful.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import im.velnetro.colorful.R;

class UserRoleViewHolder {
	final UserRoleAdapter adapter;
	ImageView avatar;
	TextView nickname;
	TextView sexLabel;

	public UserRoleViewHolder(UserRoleAdapter adapter, View view) {
		this.adapter = adapter;
		this.avatar = (ImageView) view.findViewById(R.id.user_avatar);
		this.nickname = (TextView) view.findViewById(R.id.nickname);
		this.sexLabel = (TextView) view.findViewById(R.id.sex_label);
	}

}
