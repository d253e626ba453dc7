package im.velnetro.colorful.widget.wheels.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 * Wheel items from an array, each shown in an item layout: its text view takes the item's text,
 * its image view shows on the current item only. Items off the centre take the side text colour
 * and shrink to sizeFactor percent for every step away.
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {

	private final Context context;
	private final T[] items;
	private final int itemResource;
	private final int itemTextResource;
	private final int itemImageResource;
	private int textColor;
	private float sizeFactor = 100;
	private int itemHeight;
	private int centerTextColor;
	private float centerTextSize;

	public ArrayWheelAdapter(Context context, T[] items, int itemResource, int itemTextResource, int itemImageResource) {
		this.context = context;
		this.items = items;
		this.itemResource = itemResource;
		this.itemTextResource = itemTextResource;
		this.itemImageResource = itemImageResource;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public void setSizeFactor(float sizeFactor) {
		this.sizeFactor = sizeFactor;
	}

	public void setItemHeight(int itemHeight) {
		this.itemHeight = itemHeight;
	}

	@Override
	public int getItemHeight() {
		return itemHeight;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}

	@Override
	public CharSequence getItemText(int index) {
		return items[index].toString();
	}

	@Override
	public View getItem(int index, int distance, View convertView) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(context).inflate(itemResource, null);
			if (centerTextSize == 0) {
				TextView text = (TextView) view.findViewById(itemTextResource);
				centerTextColor = text.getCurrentTextColor();
				centerTextSize = text.getTextSize();
			}
		}
		TextView text = (TextView) view.findViewById(itemTextResource);
		text.setText(getItemText(index));
		text.setTextColor(distance == 0 ? centerTextColor : textColor);
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX, centerTextSize * (float) Math.pow(sizeFactor / 100, distance));
		view.findViewById(itemImageResource).setVisibility(distance == 0 ? View.VISIBLE : View.INVISIBLE);
		return view;
	}
}
