/*
 * On an accepted group list answer, this clears the activity's shared items list, refills it from
 * the response and notifies the adapter; a rejected answer is only logged with its message and
 * error code.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.response.GroupsListResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.LogUtils;

/**
 * The server's group chats replace the listed ones.
 */
class ChatListSuccessListener extends ApiCallback<GroupsListResponse> {

    final GroupChatListActivity activity;

    ChatListSuccessListener(GroupChatListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void a(GroupsListResponse response) {
        super.a(response);
        if (response.isSuccess()) {
            // Clearing comes before the null check, so an accepted answer with no groups empties
            // the list instead of keeping old entries.
            activity.items.clear();
            if (response.getGroups() != null) {
                activity.items.addAll(response.getGroups());
            }
            // The adapter reads activity.items, so it is notified after both the clear and the
            // refill.
            activity.adapter.notifyDataSetChanged();
        } else {
            LogUtils.log("GroupChatListActivity", "msg = " + response.getMsg() + " code = " + response.getErrorCode());
        }
    }
}
