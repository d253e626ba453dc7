package im.velnetro.colorful.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Only sets pendingReload; the role list is loaded again on the menu's next resume.
 */
class UpdateRoleReceiver extends BroadcastReceiver {
	final SlidingMenuLeftFragment fragment;

	UpdateRoleReceiver(SlidingMenuLeftFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.pendingReload = true;
	}
}
