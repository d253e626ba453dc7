/*
 * Holds a title and a footer text plus two panels, each with a thumbnail image; all start null.
 */
package im.velnetro.colorful.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	public TextView titleText;
	public View panelA;
	public View panelB;
	public TextView footerText;
	public ImageView thumbnailA;
	public ImageView thumbnailB;

	public ViewHolder() {
	}
}
