package im.velnetro.colorful.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.velnetro.api.domain.UserRole;

import im.velnetro.colorful.R;

import java.util.List;

/**
 * Rows of the user's other roles that can repost the article into their world: avatar, nickname
 * and world.
 */
class GroupShareAdapter extends BaseAdapter {

	final ArticeInfoFragment fragment;
	final List roles;

	GroupShareAdapter(ArticeInfoFragment fragment, List roles) {
		this.fragment = fragment;
		this.roles = roles;
	}

	@Override
	public int getCount() {
		return roles.size();
	}

	@Override
	public Object getItem(int position) {
		return roles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = fragment.inflater.inflate(R.layout.item_role_switch_menu, parent, false);
		}
		UserRole role = (UserRole) roles.get(position);
		Picasso.with(fragment.getActivity()).load("".equals(role.getImgPath()) ? null : role.getImgPath()).placeholder(R.drawable.default_avatar).tag(fragment)
				.into((ImageView) convertView.findViewById(R.id.avatar));
		((TextView) convertView.findViewById(R.id.name)).setText(role.getNickname());
		((TextView) convertView.findViewById(R.id.interest_name)).setText(role.getInterestName());
		return convertView;
	}
}
