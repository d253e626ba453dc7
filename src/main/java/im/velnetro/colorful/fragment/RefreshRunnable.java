package im.velnetro.colorful.fragment;

/**
 * Posted work that redraws the fragment's adapter when it exists and always recomputes the unread
 * count afterwards.
 */
class RefreshRunnable implements Runnable {
    final ChatListFragment fragment;

    RefreshRunnable(ChatListFragment fragment) {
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
