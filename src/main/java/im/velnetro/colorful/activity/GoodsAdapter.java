/*
 * List adapter that draws each goods item held by the buying activity as a row, reading the
 * activity's goods list on every call.
 */
package im.velnetro.colorful.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velnetro.api.domain.goods;

import im.velnetro.colorful.R;

/**
 * Rows of the goods for sale: name, description and price.
 */
class GoodsAdapter extends BaseAdapter {

	final BuyRolesActivity activity;

	GoodsAdapter(BuyRolesActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// The count comes straight from activity.goods, so any change to that list must be
		// followed by notifyDataSetChanged, as the load callback does.
		return activity.goods.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is; all three texts are set below on every call, so nothing
		// from its previous item stays.
		if (convertView == null) {
			convertView = activity.mLayoutInflater.inflate(R.layout.item_buy_role, parent, false);
		}
		goods item = activity.goods.get(position);
		((TextView) convertView.findViewById(R.id.buy_name)).setText(item.getGoodsName());
		((TextView) convertView.findViewById(R.id.buy_desc)).setText(item.getGoodsDesc());
		((TextView) convertView.findViewById(R.id.buy_price)).setText("¥" + item.getGoodsPrice());
		return convertView;
	}
}
