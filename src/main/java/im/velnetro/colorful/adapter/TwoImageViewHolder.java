/*
 * Holds an icon, an image and a text view for one item.
 */
package im.velnetro.colorful.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TwoImageViewHolder extends ViewHolder {
	
	public ImageView icon;
	public ImageView image;
	public TextView text;

}
