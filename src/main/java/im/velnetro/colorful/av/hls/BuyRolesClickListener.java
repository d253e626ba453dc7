/*
 * Button handler for the storage dialog built by SaveCloudCallback. It dismisses that dialog, then
 * starts BuyRolesActivity from the owner's activity with goods_type 2 as an int extra.
 */
package im.velnetro.colorful.av.hls;

import android.content.Intent;
import android.view.View;

import im.velnetro.colorful.activity.BuyRolesActivity;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class BuyRolesClickListener implements View.OnClickListener {

    final ShareDialogBuilder dialog;

    final SaveCloudCallback owner;

    BuyRolesClickListener(SaveCloudCallback owner, ShareDialogBuilder dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        Intent intent = new Intent(this.owner.activity, BuyRolesActivity.class);
        intent.putExtra("goods_type", 2);
        this.owner.activity.startActivity(intent);
    }
}
