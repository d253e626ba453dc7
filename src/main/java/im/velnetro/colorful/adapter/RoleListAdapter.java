/*
 * Adapter for the sliding menu's role list: each row shows the role's interest image, its interest
 * name and a news badge based on RoleNewsCountDao. Row 0 is drawn apart, with purple text, no
 * background, no badge and no click handler; every other row is clickable and calls the fragment's
 * changeRole through RoleItemClickListener.
 */
package im.velnetro.colorful.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.f.c.al;
import com.velnetro.api.domain.UserRole;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.BaseActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.RoleNewsCount;
import im.velnetro.colorful.db.dao.RoleNewsCountDao;
import im.velnetro.colorful.fragment.SlidingMenuLeftFragment;

import java.util.List;

public class RoleListAdapter extends ArrayAdapter<UserRole> {

	SlidingMenuLeftFragment fragment;
	private LayoutInflater inflater;

	public RoleListAdapter(SlidingMenuLeftFragment fragment, BaseActivity context, int layout,
			List<UserRole> objects) {
		super(context, layout, objects);
		this.fragment = fragment;
		this.inflater = context.getLayoutInflater();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A holder is built and tagged only when a view is inflated; recycled views already carry
		// one.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.role_list_single_item, null);
			RoleListViewHolder viewHolder = new RoleListViewHolder(this, convertView);
			convertView.setTag(viewHolder);
		}
		final UserRole role = getItem(position);
		RoleListViewHolder viewHolder = (RoleListViewHolder) convertView.getTag();
		al.a(ColorfulApplication.getAppContext())
				.a(role.getInterest().getInterestImgUc()).placeholder(R.drawable.default_avatar).fit()
				.into(viewHolder.avatar);
		viewHolder.interestName.setText(role.getInterestName());
		// Counts are looked up by role id on every bind; a null record leaves the badge hidden.
		RoleNewsCount roleNewsCount = RoleNewsCountDao.getByRoleId(role.getId().longValue());
		// The badge shows when either the chat count or the other count is above zero, and never
		// on row 0.
		if (roleNewsCount != null
				&& (roleNewsCount.getChatCount() > 0 || roleNewsCount.getCount() > 0)
				&& position != 0) {
			viewHolder.newsBadge.setVisibility(View.VISIBLE);
		}
		else {
			viewHolder.newsBadge.setVisibility(View.GONE);
		}
		// Both branches set colour, clickability, background and listener, because a recycled view
		// may come from the other kind of row.
		if (position == 0) {
			viewHolder.interestName.setTextColor(fragment.getResources().getColor(
					R.color.theme_purple));
			convertView.setClickable(false);
			convertView.setBackgroundResource(0);
			convertView.setOnClickListener(null);
		}
		else {
			viewHolder.interestName.setTextColor(fragment.getResources().getColor(
					R.color.role_name_color));
			convertView.setClickable(true);
			convertView.setBackgroundResource(R.drawable.selector_chat_list_item);
			convertView.setOnClickListener(new RoleItemClickListener(this, role));
		}

		return convertView;
	}
}
