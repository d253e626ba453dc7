package im.velnetro.colorful.activity;

import android.widget.AbsListView;

import im.velnetro.colorful.util.AppHelper;

/**
 * Scrolling the list by touch hides the keyboard of the search input.
 */
class MemberScrollListener implements AbsListView.OnScrollListener {

    final GroupChatMemberListActivity activity;

    MemberScrollListener(GroupChatMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            AppHelper.hideSoftInput(activity);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
