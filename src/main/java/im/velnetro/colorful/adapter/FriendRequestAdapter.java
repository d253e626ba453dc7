/*
 * Builds one row per friend request, reusing recycled rows. The row's action button either shows
 * the request as added or opens the requester's page for a result. Before opening the page it
 * records the row position on NewFriendsActivity, so the screen holds that position when the page
 * answers under request code 101.
 */
package im.velnetro.colorful.adapter;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.f.c.al;

import im.velnetro.colorful.R;
import im.velnetro.colorful.activity.NewFriendsActivity;
import im.velnetro.colorful.activity.PersonalPageActivity;
import im.velnetro.colorful.db.bean.ApplyFriend;

import java.util.List;

/**
 * Rows of the friend requests: avatar, name, message and the state. A waiting request (status 1)
 * has a "view" button that opens the requester's page, where it can be accepted; the page hands
 * RESULT_OK back under request 101.
 */
public class FriendRequestAdapter extends ArrayAdapter<ApplyFriend> {

	private final NewFriendsActivity activity;

	public FriendRequestAdapter(NewFriendsActivity activity, int resource, List<ApplyFriend> requests) {
		super(activity, resource, requests);
		this.activity = activity;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated without attaching to the parent, because the ListView adds the returned row
			// itself.
			convertView = activity.mLayoutInflater.inflate(R.layout.item_new_friend, parent, false);
		}
		final ApplyFriend request = getItem(position);
		al.a(activity).a(request.getHeadImg()).placeholder(R.drawable.default_avatar).tag((Object) activity)
				.into((ImageView) convertView.findViewById(R.id.avatar));
		((TextView) convertView.findViewById(R.id.name)).setText(request.getNickName());
		((TextView) convertView.findViewById(R.id.message)).setText(request.getMessage());
		TextView action = (TextView) convertView.findViewById(R.id.action);
		// Only status 3 shows as done; every other status value, not only 1, gets the enabled view
		// button.
		if (request.getStatus() == 3) {
			action.setText("已添加");
			action.setEnabled(false);
			// The listener is cleared because a recycled row may still carry the click handler of
			// the request it showed before.
			action.setOnClickListener(null);
		} else {
			action.setText("查看");
			action.setEnabled(true);
			action.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Set on the screen before the page starts, so the position is already stored
					// when the result for request 101 comes back.
					activity.setSelectedPosition(position);
					Intent intent = new Intent(activity, PersonalPageActivity.class);
					// The page receives the requester's role id and a from value of 1.
					intent.putExtra("extra_role_id", request.getRid());
					intent.putExtra("from", 1);
					activity.startActivityForResult(intent, 101);
				}
			});
		}
		return convertView;
	}
}
