/*
 * Array adapter for the member grid of the group settings screen: each cell gets either a fixed
 * icon for one of two marker uids or the member's own avatar, and always the entry's nickname.
 */
package im.velnetro.colorful.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.f.c.al;

import im.velnetro.colorful.R;
import im.velnetro.colorful.bean.GroupChatMember;

import java.util.List;

/**
 * Cells of the group setting's member grid: each member's avatar and nickname, then the "add"
 * cell (uid -100) and, for the master, the "remove" cell (uid -200).
 */
class GroupMemberGridAdapter extends ArrayAdapter<GroupChatMember> {

	final GroupChatSettingActivity activity;

	GroupMemberGridAdapter(GroupChatSettingActivity activity, Context context, int resource, List<GroupChatMember> members) {
		super(context, resource, members);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = activity.mLayoutInflater.inflate(R.layout.club_member_item, parent, false);
		}
		GroupChatMember member = getItem(position);
		ImageView avatar = (ImageView) convertView.findViewById(R.id.avatar);
		// Every branch sets the image, so a recycled cell that showed the add or remove icon never
		// keeps that icon for a real member.
		if (member.uid == -100L) {
			avatar.setImageResource(R.drawable.icon_add);
		} else if (member.uid == -200L) {
			avatar.setImageResource(R.drawable.delete_file);
		} else {
			al.a(activity).a(member.avatar).placeholder(R.drawable.default_avatar).tag((Object) activity).into(avatar);
		}
		((TextView) convertView.findViewById(R.id.name)).setText(member.nick_name);
		return convertView;
	}
}
