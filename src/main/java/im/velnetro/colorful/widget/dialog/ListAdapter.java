/*
 * Adapter for ListDialogBuilder's list that reads the builder's items, selected string and
 * inflater directly, so builder changes show on the next notifyDataSetChanged. Each row shows the
 * item text and an icon that differs for the item equal to the selected string.
 */
package im.velnetro.colorful.widget.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import im.velnetro.colorful.R;

class ListAdapter extends BaseAdapter {
	final ListDialogBuilder builder;

	ListAdapter(ListDialogBuilder dialogBuilder) {
		this.builder = dialogBuilder;
	}

	@Override
	public int getCount() {
		return builder.items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position as an Integer, not the item string.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call; convertView is not reused.
		View view = builder.inflater.inflate(R.layout.list_dialog_item,
				null);
		TextView text = (TextView) view
				.findViewById(R.id.item_text);
        ImageView select=(ImageView)view.findViewById(R.id.icon);
		text.setText(builder.items.get(position));

        if (builder.items.get(position).equals(builder.selected)){
            select.setImageResource(R.drawable.icon_saix);
        }else{
            select.setImageResource(R.drawable.icon_saix_1);
        }

		return view;
	}

}
