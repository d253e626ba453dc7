/*
 * Opens BuyRolesActivity with goods_type 2 when tapped. It uses startActivityForResult, so the
 * outcome comes back to CloudInfoActivity under request code 1001.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.view.View;

class BuyRolesClickListener implements View.OnClickListener {

    final CloudInfoActivity activity;

    BuyRolesClickListener(CloudInfoActivity cloudinfoactivity) {
        activity = cloudinfoactivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, BuyRolesActivity.class);
        intent.putExtra("goods_type", 2);
        activity.startActivityForResult(intent, 1001);
    }
}
