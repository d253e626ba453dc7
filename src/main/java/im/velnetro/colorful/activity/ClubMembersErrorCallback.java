/*
 * Handles a failed club member load by passing the error to the parent class's handler and logging
 * the Volley message. The list is left as it was.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.LogUtils;

/**
 * 俱乐部成员加载失败的回调
 *
 */
class ClubMembersErrorCallback extends ApiErrorCallback {
    final ClubMembersActivity activity;

    ClubMembersErrorCallback(ClubMembersActivity aActivity, Context context) {
        super(context);
        this.activity = aActivity;
    }

    @Override
    public void a(com.android.volley.VolleyError error) {
        super.a(error);
        LogUtils.debug("mm","error = " + error.getMessage());
    }
}
