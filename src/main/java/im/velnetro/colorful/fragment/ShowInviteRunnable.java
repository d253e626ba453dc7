/*
 * Posted to the UI thread by showInviteBanner: it enables the sliding menu when the host is a
 * MainActivity, then shows the invite text with the inviting interest's name.
 */
package im.velnetro.colorful.fragment;

import android.view.View;

import im.velnetro.colorful.activity.MainActivity;

class ShowInviteRunnable implements Runnable {
	ShowInviteRunnable(SlidingMenuLeftFragment fragment, String interestName) {
		this.fragment = fragment;
		this.interestName = interestName;
	}

	final SlidingMenuLeftFragment fragment;

	final String interestName;

	@Override
	public void run() {
		if (fragment.activity instanceof MainActivity) {
			((MainActivity) fragment.activity).enableMenu();
		}
		fragment.inviteText.setText("你有收到来自" + interestName + "世界的邀请！");
		fragment.inviteText.setVisibility(View.VISIBLE);
	}
}
