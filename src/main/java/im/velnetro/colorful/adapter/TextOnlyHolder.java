/*
 * Holds the single text view of a text-only item.
 */
package im.velnetro.colorful.adapter;

import android.widget.TextView;

class TextOnlyHolder extends ViewHolder {

	public TextView text;

}
