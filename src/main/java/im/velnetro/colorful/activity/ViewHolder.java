/*
 * Holds a list row's avatar, name, time, content and divider views, so reused rows need no
 * findViewById lookups.
 */
package im.velnetro.colorful.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
	ImageView avatar;
	TextView name;
	TextView time;
	TextView content;
	View divider;
}
