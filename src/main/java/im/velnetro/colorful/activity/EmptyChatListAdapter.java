/*
 * Adapter over GroupChatListActivity's items list. It reads that list afresh on every call, so the
 * activity must call notifyDataSetChanged after changing it. It reuses the
 * item_msg_conversation_list row layout.
 */
package im.velnetro.colorful.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.f.c.al;

import im.velnetro.colorful.R;
import im.velnetro.colorful.db.bean.GroupChatListItem;

/**
 * Rows of the group chats: avatar and name. The list starts empty and fills as they load.
 */
class EmptyChatListAdapter extends BaseAdapter {

	final GroupChatListActivity activity;

	EmptyChatListAdapter(GroupChatListActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.items.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is the id, so ids change whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated with attachToRoot false, because the list adds the row itself.
			convertView = activity.mLayoutInflater.inflate(R.layout.item_msg_conversation_list, parent, false);
		}
		GroupChatListItem item = activity.items.get(position);
		// Avatar and name are set on every call, reused rows included, so a recycled row never
		// shows the previous chat.
		al.a(activity).a(item.getAvatar()).placeholder(R.drawable.default_avatar).tag((Object) activity)
				.into((ImageView) convertView.findViewById(R.id.avatar));
		((TextView) convertView.findViewById(R.id.name)).setText(item.getName());
		return convertView;
	}
}
