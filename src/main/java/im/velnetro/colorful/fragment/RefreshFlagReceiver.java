/*
 * A broadcast receiver that only sets the profile fragment's pendingReload flag. Every intent it
 * receives has the same effect, and it reloads nothing itself.
 */
package im.velnetro.colorful.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class RefreshFlagReceiver
        extends BroadcastReceiver {
    final ProfileFragment fragment;

    public RefreshFlagReceiver(ProfileFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.pendingReload = true;
    }
}
