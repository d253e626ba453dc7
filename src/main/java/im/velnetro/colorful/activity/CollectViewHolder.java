/*
 * Holds the four row views that CollectAdapter looks up once per inflated row and keeps in the
 * row's tag.
 */
package im.velnetro.colorful.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class CollectViewHolder {

	ImageView avatar;
	TextView nameView;
	LinearLayout contentLayout;
	TextView timeView;
	
}
