/*
 * Adapter over ChooseConversationActivity's conversations list. It reads that list afresh on every
 * call, so the activity must call notifyDataSetChanged after changing it. Rows come from
 * item_msg_conversation_list and are reused when a convertView is passed in.
 */
package im.velnetro.colorful.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.f.c.al;

import im.velnetro.colorful.R;
import im.velnetro.colorful.db.bean.MessageConversation;

/**
 * Rows of the conversations a message can be sent to: avatar and name.
 */
class ConversationListAdapter extends BaseAdapter {

	final ChooseConversationActivity activity;

	ConversationListAdapter(ChooseConversationActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.conversations.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.conversations.get(position);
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
		MessageConversation conversation = activity.conversations.get(position);
		// Avatar and name are set on every call, reused rows included, so a recycled row shows
		// this conversation and not the one it held before.
		al.a(activity).a(conversation.getAvatar()).placeholder(R.drawable.default_avatar).tag((Object) activity)
				.into((ImageView) convertView.findViewById(R.id.avatar));
		((TextView) convertView.findViewById(R.id.name)).setText(conversation.getName());
		return convertView;
	}
}
