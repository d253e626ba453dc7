/*
 * Caches the widgets of one row for FansListAdapter, looked up once by id. It uses the same six
 * view ids as FollowerViewHolder: titleView is tv_gender, contentView is the tv_nickname emoji
 * view and timeView is tv_signature.
 */
package im.velnetro.colorful.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnetro.emojilibrary.EmojiconTextView;

import im.velnetro.colorful.R;

class FeedItemHolder {

	final FansListAdapter adapter;

	ImageView avatar;
	TextView titleView;
	ImageView icon;
	EmojiconTextView contentView;
	TextView timeView;
	TextView extraView;

	public FeedItemHolder(FansListAdapter adapter, View view) {
		this.adapter = adapter;
		this.avatar = (ImageView) view.findViewById(R.id.img_avatar);
		this.titleView = (TextView) view.findViewById(R.id.tv_gender);
		this.icon = (ImageView) view.findViewById(R.id.iv_icon);
		this.contentView = (EmojiconTextView) view.findViewById(R.id.tv_nickname);
		this.timeView = (TextView) view.findViewById(R.id.tv_signature);
		this.extraView = (TextView) view.findViewById(R.id.tv_extra);
	}

}
