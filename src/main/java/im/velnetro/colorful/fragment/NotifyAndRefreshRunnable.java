/*
 * Redraws the fragment's adapter if it exists, then recomputes the unread count, which runs even
 * when the adapter is null.
 */
package im.velnetro.colorful.fragment;

class NotifyAndRefreshRunnable implements Runnable {
    final ChatListFragment fragment;

    NotifyAndRefreshRunnable(ChatListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
        fragment.refreshUnreadCount();
    }
}
