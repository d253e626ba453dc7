/*
 * Handles a failed role-creation request from the side menu: after the base class gets the error,
 * the loading view is hidden, the main activity takes clicks and menu sliding again, and a failure
 * toast appears.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;

import im.velnetro.colorful.activity.MainActivity;
import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.AppHelper;

/**
 * The role could not be created: the loading overlay goes and the menu works again.
 */
class ProfileSaveErrorListener extends ApiErrorCallback {
	final SlidingMenuLeftFragment fragment;

	ProfileSaveErrorListener(SlidingMenuLeftFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	public void a(com.android.volley.VolleyError error) {
		super.a(error);
		// Both casts below need the fragment's activity to be a MainActivity.
		fragment.hideLoading();
		((MainActivity) fragment.getActivity()).setClickable(true);
		((MainActivity) fragment.getActivity()).setMenuSlidingEnabled(true);
		AppHelper.showToastSafe(fragment.getActivity(), "操作失败");
	}
}
