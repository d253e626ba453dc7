/*
 * Only redraws the fragment's list adapter and does nothing if it is null; the unread count is
 * left untouched.
 */
package im.velnetro.colorful.fragment;

class NotifyRunnable implements Runnable {
    final ChatListFragment fragment;

    NotifyRunnable(ChatListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
