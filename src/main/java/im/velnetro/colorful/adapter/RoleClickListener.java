/*
 * Click handler for one role row inside a group of roles: on click it opens role info through
 * RoleManageAdapter for the element at the stored position, cast to UserRole.
 */
package im.velnetro.colorful.adapter;

import android.view.View;

import com.velnetro.api.domain.UserRole;

import java.util.List;

class RoleClickListener implements View.OnClickListener {
	private final RoleManageAdapter adapter;
	private final List roles;
	private final int position;

	RoleClickListener(RoleManageAdapter adapter, List roles, int position) {
		this.adapter = adapter;
		this.roles = roles;
		this.position = position;
	}
	@Override
	public void onClick(View v) {
		adapter.openRoleInfo((UserRole) roles.get(position));
	}

}
