/*
 * Builds the share menu grid for ArticeInfoFragment from its parallel shareMenuTitles and
 * shareMenuIcons arrays. Each cell is a centered, gray, 12sp TextView with its icon drawn above
 * the text and 6dp of padding between them.
 */
package im.velnetro.colorful.fragment;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import im.velnetro.colorful.R;
import im.velnetro.colorful.util.ScreenUtils;

class ShareGridAdapter extends BaseAdapter {
	
	final ArticeInfoFragment fragment;
	
	ShareGridAdapter(ArticeInfoFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public int getCount() {
		// The count comes from the titles array alone, so shareMenuIcons must be at least as long.
		return fragment.shareMenuTitles.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new TextView is created on every call; convertView is not reused.
		TextView item = new TextView(fragment.getActivity()
				.getApplicationContext());
		
		item.setGravity(Gravity.CENTER_HORIZONTAL);
		item.setTextColor(fragment.getResources().getColor(R.color.gray_text));
		item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		item.setText(fragment.shareMenuTitles[position]);

		Drawable icon = fragment.getResources().getDrawable(
				fragment.shareMenuIcons[position]);

		// setCompoundDrawables needs explicit bounds, so the icon is given its intrinsic size.
		icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon
				.getIntrinsicHeight());
		
		item.setCompoundDrawablePadding(ScreenUtils.dpToPx(6));
		
		item.setCompoundDrawables(null, icon, null, null);
		
		return item;
	}

	
	
}
