package im.velnetro.colorful.activity;

import android.view.View;

/**
 * Clears the keyword; the text watcher then shows all members again.
 */
class ClearSearchClickListener implements View.OnClickListener {

    final GroupChatMemberListActivity activity;

    ClearSearchClickListener(GroupChatMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchInput.setText("");
    }
}
