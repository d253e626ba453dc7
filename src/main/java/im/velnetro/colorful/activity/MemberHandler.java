package im.velnetro.colorful.activity;

import android.os.Handler;
import android.os.Message;

/**
 * Message 0 follows every change of the members: both lists are redrawn, the filtered one for
 * the keyword in the search input.
 */
class MemberHandler extends Handler {

    final GroupChatMemberListActivity activity;

    MemberHandler(GroupChatMemberListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            activity.memberAdapter.notifyDataSetChanged();
            if (activity.searchInput != null && activity.searchInput.getText().length() > 0) {
                activity.filterMembers(activity.searchInput.getText().toString());
                activity.filteredMemberAdapter.notifyDataSetChanged();
            }
        }
    }
}
