/*
 * Adapts the comment list held by CommentFragment to list rows. It reads fragment.comments on
 * every call, so a change to that list shows once the adapter is told to refresh.
 */
package im.velnetro.colorful.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.velnetro.api.domain.Comment;

import im.velnetro.colorful.R;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.TimeUtils;

/**
 * Rows of an article's comments: avatar (a tap opens the commenter), name, the name replied to,
 * text and time.
 */
class CommentAdapter extends BaseAdapter {

	final CommentFragment fragment;

	CommentAdapter(CommentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return fragment.comments.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = fragment.inflater.inflate(R.layout.item_article_comment, parent, false);
		}
		final Comment comment = fragment.comments.get(position);
		ImageView avatar = (ImageView) convertView.findViewById(R.id.avatar);
		// An empty image path becomes null, which Picasso loads as just the placeholder instead of
		// rejecting an empty path; the fragment tag lets these requests be paused or cancelled
		// together.
		Picasso.with(fragment.getActivity()).load("".equals(comment.getImgPath()) ? null : comment.getImgPath()).placeholder(R.drawable.default_avatar).tag(fragment).into(avatar);
		// A new listener is set on each bind, so a recycled row opens the commenter of its current
		// position and not of the row it showed before.
		avatar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppHelper.openPersonalPage(fragment.getActivity(), comment.getRoleId());
			}
		});
		((TextView) convertView.findViewById(R.id.name)).setText(comment.getNickName());
		String text = comment.getComment();
		if (!TextUtils.isEmpty(comment.getReplyname())) {
			// A reply gets a prefix with the name replied to: reply name "Ann" and text "hi" give
			// "回复 Ann：hi".
			text = "回复 " + comment.getReplyname() + "：" + text;
		}
		((TextView) convertView.findViewById(R.id.content)).setText(text);
		((TextView) convertView.findViewById(R.id.time)).setText(comment.getCtime() == null ? "" : TimeUtils.formatTimeAgo(comment.getCtime()));
		return convertView;
	}
}
