/*
 * Adapter for the role management list, where each item is a group of UserRole objects headed by
 * the first role's nickname, sex and avatar. A group of one role uses the single layout with one
 * select button; larger groups use the multiple layout, which gets one inflated interest row per
 * role plus an add button. Every button routes to openRoleInfo or openRoleInfoWithIds, which start
 * EditPersonalInfoActivity for a result with the role's details as extras.
 */
package im.velnetro.colorful.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.f.c.al;
import com.velnetro.api.domain.UserRole;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.EditPersonalInfoActivity;
import im.velnetro.colorful.activity.RoleManageActivity;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.image.ImageTransform;
import im.velnetro.colorful.util.AppHelper;

import java.util.List;

public class RoleManageAdapter extends BaseAdapter {

	/**
	 * Each inner list is one item; position 0 is styled differently when the avatar URL is built.
	 */
	private List<List<UserRole>> roleGroups;
	private LayoutInflater inflater;
	private ImageTransform imageOptions;
	private RoleManageActivity activity;

	public RoleManageAdapter(RoleManageActivity activity, List<List<UserRole>> roleGroups) {
		this.activity = activity;
		inflater = LayoutInflater.from(ColorfulApplication.getAppContext());
		this.roleGroups = roleGroups;
		this.imageOptions = new ImageTransform(R.drawable.image_placeholder_square_background);
	}

	public List<UserRole> getRoleGroup(int index) {
		return roleGroups.get(index);
	}

	@Override
	public int getCount() {
		return roleGroups.size();
	}

	@Override
	public Object getItem(int position) {
		return getRoleGroup(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		// Two view types, 0 for one-role groups and 1 otherwise, so the list only hands back a
		// recycled view of the same layout.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		List<UserRole> roleGroup = getRoleGroup(position);
		// A group of 1 gives type 0; a group of 2 or 3 gives type 1, and so does an empty group.
		if (roleGroup.size() == 1) return 0;
		else return 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int viewType = getItemViewType(position);
		// Inflates only when nothing is recycled; the holder is then created from the type chosen
		// here.
		if (convertView == null) {
			switch (viewType) {
			case 0:
				convertView = inflater.inflate(R.layout.role_manage_item_single, null);
				break;
			case 1:
				convertView = inflater.inflate(R.layout.role_manage_item_multiple, null);
				break;
			default:
				break;
			}
		}
		RoleManageViewHolder viewHolder = getViewHolder(viewType, convertView);
		List<UserRole> roles = roleGroups.get(position);
		UserRole role = roles.get(0);
		// Sex 1 gives the label 男; any other value gives 女.
		String sex;
		if (role.getSex() == 1) {
			sex = "男";
		} else {
			sex = "女";
		}
		String nickname = role.getNickname() + "(" + sex + ")";
		viewHolder.nickname.setText(nickname);

		// Only position 0 passes false to transformImageUrlWithStyle; every other item passes
		// true.
		final boolean isOtherRole = position != 0;
		// Width and height both use role_avatar_size converted to pixels.
		String url = AppHelper.transformImageUrlWithStyle(role.getImgPath(), ColorfulApplication
				.getAppContext().getResources().getDimensionPixelSize(R.dimen.role_avatar_size),
				ColorfulApplication.getAppContext().getResources()
						.getDimensionPixelSize(R.dimen.role_avatar_size), isOtherRole);

		al.a(ColorfulApplication.getAppContext()).a(url)
				.placeholder(R.drawable.student_icon).fit().centerCrop().transform(imageOptions).tag(activity)
				.into(viewHolder.avatar);

		switch (viewType) {
		case 0:
			viewHolder.interestName.setText(role.getInterestName());
			viewHolder.selectButton.setOnClickListener(new FirstRoleClickListener(this, roles));
			break;
		case 1:
			// Empties the container of a recycled view, so the index i below counts only the rows
			// added in this bind.
			viewHolder.interestContainer.removeAllViews();
			long[] roleIds = new long[roles.size()];
			for (int i = 0; i < roles.size(); i++) {
				UserRole userRole = roles.get(i);
				roleIds[i] = userRole.getId();
				// Inflating with the container as root attaches the row and returns the container
				// itself, so getChildAt(i) is the row just added; for 3 roles the rows land at
				// indexes 0, 1 and 2, each with the name at child 0 and the select button at child
				// 1.
				LinearLayout container = (LinearLayout) inflater.inflate(R.layout.role_interest_row, viewHolder.interestContainer);
				RelativeLayout itemContainer = (RelativeLayout) container.getChildAt(i);
				TextView interestName = (TextView) itemContainer.getChildAt(0);
				interestName.setText(userRole.getInterestName());
				ImageView selectButton = (ImageView) itemContainer.getChildAt(1);
				// Each select button remembers its own index i into this group.
				selectButton.setOnClickListener(new RoleClickListener(this, roles, i));
			}

			// The add button carries the ids of every role in the group, filled in by the loop
			// above.
			viewHolder.addButton.setOnClickListener(new RoleIdsClickListener(this, roles, roleIds));
			break;
		}

		return convertView;
	}

	private RoleManageViewHolder getViewHolder(int type, View convertView) {
		// The holder's type is fixed on creation; view-type recycling keeps it matching the layout
		// on later binds.
		RoleManageViewHolder viewHolder = (RoleManageViewHolder) convertView.getTag();
		if (viewHolder == null) {
			viewHolder = new RoleManageViewHolder(this, type, convertView);
			convertView.setTag(viewHolder);
		}
		return viewHolder;
	}

	/**
	 * Sends a single role id with the role's details and starts the editor with request code 2.
	 */
	void openRoleInfo(UserRole role) {
		Intent intent = new Intent(activity, EditPersonalInfoActivity.class);
		intent.putExtra("extra_title", "角色信息");
		intent.putExtra("extra_role_id", role.getId());
		intent.putExtra("extra_signature", role.getSignature());
		intent.putExtra("extra_avatar_url", role.getImgPath());
		intent.putExtra("extra_name", role.getNickname());
		intent.putExtra("extra_sex", role.getSex());
		intent.putExtra("extra_level", role.getLevel());
		intent.putExtra("extra_other_people", false);
		activity.startActivityForResult(intent, 2);
	}

	/**
	 * Same as openRoleInfo but sends the whole id array in place of one id; the other extras come
	 * from the given role.
	 */
	void openRoleInfoWithIds(UserRole role, long[] roleIds) {
		Intent intent = new Intent(activity, EditPersonalInfoActivity.class);
		intent.putExtra("extra_title", "角色信息");
		intent.putExtra("extra_role_ids", roleIds);
		intent.putExtra("extra_signature", role.getSignature());
		intent.putExtra("extra_avatar_url", role.getImgPath());
		intent.putExtra("extra_name", role.getNickname());
		intent.putExtra("extra_sex", role.getSex());
		intent.putExtra("extra_level", role.getLevel());
		intent.putExtra("extra_other_people", false);
		activity.startActivityForResult(intent, 2);
	}

}
