/*
 * Plain holder for a title and a subtitle text view.
 */
package im.velnetro.colorful.adapter;

import android.widget.TextView;

class TextPairHolder {
	
	public TextView title;
	public TextView subtitle;

}
