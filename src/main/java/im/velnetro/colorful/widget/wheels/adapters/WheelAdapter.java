package im.velnetro.colorful.widget.wheels.adapters;

import android.view.View;

/**
 * The items of a wheel: their count, their texts and the view that shows each one.
 */
public interface WheelAdapter {

	int getItemsCount();

	CharSequence getItemText(int index);

	/**
	 * The view of an item, dressed for its distance in items from the wheel's current item;
	 * convertView is this item's view from before, or null.
	 */
	View getItem(int index, int distance, View convertView);

	int getItemHeight();
}
