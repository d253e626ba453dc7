/*
 * Caches the title, icon, selected-marker and badge views of one InterestExpandableAdapter item,
 * looked up once by id so later binds can skip findViewById.
 */
package im.velnetro.colorful.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import im.velnetro.colorful.R;

class ItemViewHolder {
	final InterestExpandableAdapter adapter;

	TextView titleView;
	ImageView iconView;
	View selectedView;
	View badgeView;

	public ItemViewHolder(InterestExpandableAdapter adapter, View view) {
		this.adapter = adapter;
		this.titleView = (TextView) view.findViewById(R.id.interest_item_title);
		this.iconView = (ImageView) view.findViewById(R.id.interest_item_icon);
		this.selectedView = view.findViewById(R.id.interest_item_selected);
		this.badgeView = view.findViewById(R.id.interest_item_badge);
	}
}
