/*
 * On click, passes the first element of its list, cast to UserRole, and the id array it was built
 * with to RoleManageAdapter.openRoleInfoWithIds.
 */
package im.velnetro.colorful.adapter;

import android.view.View;

import com.velnetro.api.domain.UserRole;

import java.util.List;

class RoleIdsClickListener implements View.OnClickListener {
	private final RoleManageAdapter adapter;
	private final List roles;
	private final long[] roleIds;

	RoleIdsClickListener(RoleManageAdapter adapter, List roles, long[] roleIds) {
		this.adapter = adapter;
		this.roles = roles;
		this.roleIds = roleIds;
	}

	@Override
	public void onClick(View v) {
		adapter.openRoleInfoWithIds((UserRole) roles.get(0), roleIds);
	}

}
