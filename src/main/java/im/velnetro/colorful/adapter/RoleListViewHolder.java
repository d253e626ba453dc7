/*
 * Looks up a role list row's avatar, news badge and interest name views once by id, so
 * RoleListAdapter can reuse them from the row's tag.
 */
package im.velnetro.colorful.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import im.velnetro.colorful.R;

class RoleListViewHolder {
	final RoleListAdapter adapter;
	ImageView avatar;
	ImageView newsBadge;
	TextView interestName;

	public RoleListViewHolder(RoleListAdapter adapter, View view) {
		this.adapter = adapter;
		this.avatar = (ImageView) view.findViewById(R.id.interest_icon);
		this.newsBadge = (ImageView) view.findViewById(R.id.news_badge);
		this.interestName = (TextView) view.findViewById(R.id.role_interest_name);
	}
}
