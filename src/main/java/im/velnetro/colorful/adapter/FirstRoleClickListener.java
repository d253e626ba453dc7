/*
 * On click, asks RoleManageAdapter to open role info for element 0 of the list given at
 * construction, cast to UserRole.
 */
package im.velnetro.colorful.adapter;

import android.view.View;

import com.velnetro.api.domain.UserRole;

import java.util.List;

class FirstRoleClickListener implements View.OnClickListener {
	private final RoleManageAdapter adapter;
	private final List roles;
	FirstRoleClickListener(RoleManageAdapter adapter, List roles) {
		this.adapter = adapter;
		this.roles = roles;
	}
	@Override
	public void onClick(View v) {
		adapter.openRoleInfo((UserRole) roles.get(0));
	}

}
