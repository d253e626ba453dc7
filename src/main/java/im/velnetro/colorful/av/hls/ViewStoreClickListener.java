/*
 * Button handler for the "200" dialog from SaveCloudCallback. It dismisses the dialog and calls
 * performClick on to_my_cloud in liveDialog. With ToggleOptionClickListener attached, that flips
 * the option's selection.
 */
package im.velnetro.colorful.av.hls;

import android.view.View;

import im.velnetro.colorful.R;
import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class ViewStoreClickListener implements View.OnClickListener {

    final ShareDialogBuilder dialog;

    final SaveCloudCallback owner;

    ViewStoreClickListener(SaveCloudCallback owner, ShareDialogBuilder dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        this.owner.activity.liveDialog.findViewById(R.id.to_my_cloud).performClick();
    }
}
