package im.velnetro.colorful.activity;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.LogUtils;

/**
 * The cached members stay on screen.
 */
class MemberRequestErrorListener extends ApiErrorCallback {

    final GroupChatMemberListActivity activity;

    MemberRequestErrorListener(GroupChatMemberListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(VolleyError error) {
        super.a(error);
        LogUtils.log("GroupChatMemberListActivity", "error = " + error.getMessage());
    }
}
