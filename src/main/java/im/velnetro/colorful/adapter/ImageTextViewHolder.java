/*
 * Public fields holding an item's root view, image view and text view.
 */
package im.velnetro.colorful.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ImageTextViewHolder extends ViewHolder {

	public View root;
	public ImageView image;
	public TextView text;
	
}
