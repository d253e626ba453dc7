/*
 * Holds an avatar, three text views and a divider for one row, on top of ViewHolder.
 */
package im.velnetro.colorful.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ItemHolder extends ViewHolder {
	public ImageView avatar;
	public TextView titleView;
	public TextView contentView;
	public TextView timeView;
	public View divider;
}
