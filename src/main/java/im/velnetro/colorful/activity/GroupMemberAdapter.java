/*
 * Array adapter that shows the members of a group chat on the member list screen, inflating rows
 * with the activity's inflater and filling them from the list given at construction.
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
 * Rows of a group's members: avatar and nickname.
 */
class GroupMemberAdapter extends ArrayAdapter<GroupChatMember> {

	final GroupChatMemberListActivity activity;

	GroupMemberAdapter(GroupChatMemberListActivity activity, Context context, int resource, List<GroupChatMember> members) {
		super(context, resource, members);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row still holds the last member's avatar and name until both are set again
		// below.
		if (convertView == null) {
			convertView = activity.mLayoutInflater.inflate(R.layout.item_group_chat_member_list, parent, false);
		}
		// getItem reads from the member list passed to the constructor, in the same order.
		GroupChatMember member = getItem(position);
		al.a(activity).a(member.avatar).placeholder(R.drawable.default_avatar).tag((Object) activity)
				.into((ImageView) convertView.findViewById(R.id.avatar));
		((TextView) convertView.findViewById(R.id.name)).setText(member.nick_name);
		return convertView;
	}
}
