/*
 * Holds a row's root view, image and text fields for reuse.
 */
package im.velnetro.colorful.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ImageTextRowHolder extends ViewHolder {
	
	public View root;
	public ImageView image;
	public TextView text;
	
}
