package im.velnetro.colorful.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touching the search input hides its hint; the touch goes on to the input.
 */
class SearchTouchListener implements View.OnTouchListener {

    final GroupChatMemberListActivity activity;

    SearchTouchListener(GroupChatMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.searchHint.setVisibility(View.GONE);
        return false;
    }
}
