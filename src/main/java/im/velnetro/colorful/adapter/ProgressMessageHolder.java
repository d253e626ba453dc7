/*
 * Holds a message item's text, image, progress bar and retry image as public fields.
 */
package im.velnetro.colorful.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class ProgressMessageHolder extends ViewHolder {
	
	public TextView text;
	public ImageView image;
	public ProgressBar progress;
	public ImageView retryImage;
	
}
