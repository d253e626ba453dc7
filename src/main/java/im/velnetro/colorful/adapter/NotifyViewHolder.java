/*
 * Plain field holder that FeedNotifyAdapter fills by id for each new notification row and keeps in
 * that row's tag.
 */
package im.velnetro.colorful.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class NotifyViewHolder {
	TextView nameView;
	TextView contentView;
	ImageView avatar;
	TextView tagView;
	TextView timeView;
	ImageView thumbnail;
	View thumbnailContainer;
}
