/*
 * Holds the title, avatar, name, check and badge views of one contact row.
 */
package im.velnetro.colorful.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ContactViewHolder {
	TextView title;
	ImageView avatar;
	TextView name; 
	ImageView check;
	TextView badge;
}
