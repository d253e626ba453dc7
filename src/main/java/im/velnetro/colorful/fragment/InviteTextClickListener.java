package im.velnetro.colorful.fragment;

import android.view.View;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.PrefsUtils;

/**
 * The invite text: accepts the stored invitation of the logged-in user.
 */
class InviteTextClickListener implements View.OnClickListener {
	final SlidingMenuLeftFragment fragment;

	InviteTextClickListener(SlidingMenuLeftFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		long uid = ColorfulApplication.getLoginUserId();
		fragment.acceptInvite(PrefsUtils.getLong("invite_interest_id" + uid, 0l),
				PrefsUtils.getString("invite_interest_name" + uid, null),
				PrefsUtils.getInt("invite_interest_operate_type" + uid, 0));
	}
}
