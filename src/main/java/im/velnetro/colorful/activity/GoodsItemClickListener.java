package im.velnetro.colorful.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import im.velnetro.colorful.util.GsonUtils;

/**
 * Opens the payment confirmation for the tapped goods; a paid result comes back under request 1.
 */
class GoodsItemClickListener implements AdapterView.OnItemClickListener {

    final BuyRolesActivity activity;

    GoodsItemClickListener(BuyRolesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, ConfirmationPayActivity.class);
        intent.putExtra("buy_roles", GsonUtils.toJson(activity.goods.get(position)));
        activity.startActivityForResult(intent, 1);
    }
}
