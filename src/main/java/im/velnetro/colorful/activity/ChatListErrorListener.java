/*
 * Handles a failed group chat list request by running the base error handling and then logging the
 * error message; it does not touch the activity's items or adapter.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.util.LogUtils;

/**
 * The stored group chats stay listed.
 */
class ChatListErrorListener extends ApiErrorCallback {

    /**
     * Held for the owning screen; the override below never reads it.
     */
    final GroupChatListActivity activity;

    ChatListErrorListener(GroupChatListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(VolleyError error) {
        super.a(error);
        // If getMessage() returns null, string concatenation writes "error = null" instead of
        // failing.
        LogUtils.log("GroupChatListActivity", "error = " + error.getMessage());
    }
}
