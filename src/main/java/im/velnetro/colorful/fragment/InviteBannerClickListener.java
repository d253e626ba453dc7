package im.velnetro.colorful.fragment;

import android.view.View;

import com.velnetro.api.domain.UserRole;

import im.velnetro.colorful.app.ColorfulApplication;

/**
 * The invite icon: opens the interest screen to join another world with the current role's
 * nickname, sex and avatar.
 */
class InviteBannerClickListener implements View.OnClickListener {
	final SlidingMenuLeftFragment fragment;

	InviteBannerClickListener(SlidingMenuLeftFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		UserRole role = ColorfulApplication.getCurrentUserRole();
		fragment.openChooseInterest(role.getNickname(), role.getSex(), role.getImgPath());
	}
}
