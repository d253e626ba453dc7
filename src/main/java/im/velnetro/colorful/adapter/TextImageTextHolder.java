/*
 * Holds an item's root view, title, image and subtitle as public fields.
 */
package im.velnetro.colorful.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class TextImageTextHolder extends ViewHolder {
	
	public View root;
	public TextView title;
	public ImageView image;
	public TextView subtitle;
	
}
