/*
 * Caches a contact row's avatar and name views for ContactAdapter's row recycling.
 */
package im.velnetro.colorful.fragment;

import android.widget.ImageView;
import android.widget.TextView;

class ContactViewHolder {
		ImageView avatar;
		TextView name;
	}
