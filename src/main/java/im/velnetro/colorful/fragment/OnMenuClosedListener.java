/*
 * Runs once the sliding menu has finished closing and only then enters the chosen role, so the
 * transition starts after the menu is closed.
 */
package im.velnetro.colorful.fragment;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.velnetro.api.domain.UserRole;

class OnMenuClosedListener implements SlidingMenu.OnClosedListener {
	final UserRole role;

	final SlidingMenuLeftFragment fragment;

	OnMenuClosedListener(SlidingMenuLeftFragment fragment, UserRole role) {
		this.fragment = fragment;
		this.role = role;
	}

	@Override
	public void onClosed() {
		fragment.enterRole(role);
	}
}
