/*
 * Turns a tap on the share grid into a call to ShareDialog2.onPlatformSelected, using the tapped
 * position to pick the icon resource that method switches on; positions index platformIcons in the
 * same order the adapter shows them.
 */
package im.velnetro.colorful.widget.dialog;

import android.view.View;
import android.widget.AdapterView;

class PlatformClickListener implements AdapterView.OnItemClickListener {

    final ShareDialog2 owner;

    PlatformClickListener(ShareDialog2 owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        int iconId = owner.platformIcons[i];
        owner.onPlatformSelected(iconId);
    }

}
