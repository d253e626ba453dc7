/*
 * On click, calls changeRole on the adapter's SlidingMenuLeftFragment with the bound role and
 * true.
 */
package im.velnetro.colorful.adapter;

import android.view.View;

import com.velnetro.api.domain.UserRole;

class RoleItemClickListener implements View.OnClickListener {
	private final RoleListAdapter adapter;
	private final UserRole role;

	RoleItemClickListener(RoleListAdapter adapter, UserRole role) {
		this.adapter = adapter;
		this.role = role;
	}
	@Override
	public void onClick(View v) {
		adapter.fragment.changeRole(role, true);
	}

}
