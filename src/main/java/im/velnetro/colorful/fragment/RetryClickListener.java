/*
 * Retry handler for the profile error view: it hides the error view and refetches the profile with
 * the loading view shown.
 */
package im.velnetro.colorful.fragment;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final ProfileFragment host;
    RetryClickListener(ProfileFragment mainFragment) {
        super();
        host = mainFragment;
    }
    @Override
    public void onClick(View v) {
        host.errorView.setVisibility(View.GONE);
        host.requestProfile(host.roleId, host.nickname, true);
    }
}
