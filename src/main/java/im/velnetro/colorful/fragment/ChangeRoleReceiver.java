package im.velnetro.colorful.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velnetro.api.domain.UserRole;

import im.velnetro.colorful.app.ColorfulApplication;

/**
 * Switches to the role whose id the broadcast carries in "extra_role_id", without the menu.
 */
class ChangeRoleReceiver extends BroadcastReceiver {
	final SlidingMenuLeftFragment fragment;

	ChangeRoleReceiver(SlidingMenuLeftFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		UserRole role = ColorfulApplication.findUserRoleById(intent.getLongExtra("extra_role_id", 0));
		if (role != null) {
			fragment.changeRole(role, false);
		}
	}
}
