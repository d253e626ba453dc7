/*
 * Loads the user's roles from ColorfulApplication on a background thread, then refreshes the
 * fragment's role list on the main thread. With one or two roles, an invite footer is added to the
 * list once and loadBanner is asked to fill it; with any other count, an existing footer is
 * hidden. A null result leaves the list untouched.
 */
package im.velnetro.colorful.fragment;

import android.os.AsyncTask;
import android.view.View;

import com.velnetro.api.domain.UserRole;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;

import java.util.List;

class LoadRolesTask extends AsyncTask {
	final SlidingMenuLeftFragment fragment;

	LoadRolesTask(SlidingMenuLeftFragment fragment) {
		this.fragment = fragment;
	}

	protected List<UserRole> queryRoles(Object... params) {
		return ColorfulApplication.getUserRoles();
	}

	protected void updateRoleList(List<UserRole> userRoles) {
		if (userRoles != null) {
			if (userRoles.size() == 1 || userRoles.size() == 2) {
				// The footer is inflated and added only on the first load that needs it and stays
				// hidden until loadBanner fills it, so repeated loads do not stack footers.
				if (fragment.inviteFooter == null) {
					fragment.inviteFooter = fragment.inflater.inflate(R.layout.invite_banner_footer, null);
					fragment.inviteFooter.setVisibility(View.GONE);
					fragment.roleList.addFooterView(fragment.inviteFooter);
				}
				fragment.loadBanner(fragment.inviteFooter);
			} else {
				if (fragment.inviteFooter != null) {
					fragment.inviteFooter.setVisibility(View.GONE);
				}
			}
			// The adapter is set after any footer is added, because older Android versions reject
			// addFooterView once an adapter is set.
			if (fragment.roleList.getAdapter() == null) {
				fragment.roleList.setAdapter(fragment.roleAdapter);
			}
			// roles is the list the adapter was built on, so it is refilled in place rather than
			// replaced.
			fragment.roles.clear();
			fragment.roles.addAll(userRoles);
			fragment.roleAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return queryRoles(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		updateRoleList((List<UserRole>) result);
	}
}
