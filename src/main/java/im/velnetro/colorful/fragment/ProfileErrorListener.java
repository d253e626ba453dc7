/*
 * Ends a failed profile fetch. After the base error handling it clears the fragment's fetching
 * flag and, when built with show set to true, makes the error view visible.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;

import im.velnetro.colorful.net.ApiErrorCallback;

class ProfileErrorListener
        extends ApiErrorCallback {
    final ProfileFragment fragment;
    final boolean showEmptyView;

    ProfileErrorListener(ProfileFragment fragment, Context context, boolean show) {
        super(context);
        this.fragment = fragment;
        this.showEmptyView = show;
    }

    @Override
    public void a(com.android.volley.VolleyError error) {
        super.a(error);
        fragment.fetching = false;
        if (this.showEmptyView) {
            // 0 is View.VISIBLE.
            fragment.errorView.setVisibility(0);
        }
    }
}
