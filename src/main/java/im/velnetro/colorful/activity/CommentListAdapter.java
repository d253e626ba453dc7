/*
 * Adapter that reads FeedCommentListActivity.comments directly, so the activity replaces or fills
 * that list and then calls notifyDataSetChanged. Each row shows a Picasso-loaded avatar, the name,
 * the comment text and a relative time. Avatar taps go to the activity's shared clickListener,
 * which finds the Comment through the view tag.
 */
package im.velnetro.colorful.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.velnetro.api.domain.Comment;

import im.velnetro.colorful.R;
import im.velnetro.colorful.util.TimeUtils;

/**
 * Rows of the user's comments: avatar (a tap opens the commenter), name, text and time.
 */
class CommentListAdapter extends BaseAdapter {

	final FeedCommentListActivity activity;

	CommentListAdapter(FeedCommentListActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, which is the state before the first page arrives.
		return activity.comments == null ? 0 : activity.comments.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is used as the id, so ids move whenever the list is replaced or grows at
		// the front.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A recycled convertView is reused as is; every field is set again below, so no data
			// from an earlier row remains.
			convertView = activity.mLayoutInflater.inflate(R.layout.item_my_feed_comment, parent, false);
		}
		Comment comment = (Comment) getItem(position);
		ImageView avatar = (ImageView) convertView.findViewById(R.id.avatar);
		// An empty image path is passed as null, because Picasso rejects an empty path string but
		// shows the placeholder for null. Tagging the request with the activity groups it with
		// that screen's other image loads.
		Picasso.with(activity).load("".equals(comment.getImgPath()) ? null : comment.getImgPath()).placeholder(R.drawable.default_avatar).tag(activity).into(avatar);
		// The Comment is stored on the avatar's tag so one shared listener can tell which row was
		// tapped.
		avatar.setTag(comment);
		avatar.setOnClickListener(activity.clickListener);
		((TextView) convertView.findViewById(R.id.name)).setText(comment.getNickName());
		((TextView) convertView.findViewById(R.id.content)).setText(comment.getComment());
		((TextView) convertView.findViewById(R.id.time)).setText(comment.getCtime() == null ? "" : TimeUtils.formatTimeAgo(comment.getCtime()));
		return convertView;
	}
}
