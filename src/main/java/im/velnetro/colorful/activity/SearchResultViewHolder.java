/*
 * Caches one search result row's avatar, name and content views so they are found only once per
 * inflated row.
 */
package im.velnetro.colorful.activity;

import android.widget.ImageView;
import android.widget.TextView;

class SearchResultViewHolder {
	ImageView avatarView;
	TextView nameView;
	TextView contentView;
}
