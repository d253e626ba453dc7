/*
 * Runs on the fragment's handler after a data change: it empties the conversation list and redraws
 * the adapter, skipping whichever is null, then always recomputes the unread count.
 */
package im.velnetro.colorful.fragment;

class ClearAndRefreshRunnable implements Runnable {
    final DataChangeListener listener;

    ClearAndRefreshRunnable(DataChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.fragment.conversations != null) {
            listener.fragment.conversations.clear();
        }
        if (listener.fragment.adapter != null) {
            listener.fragment.adapter.notifyDataSetChanged();
        }
        listener.fragment.refreshUnreadCount();
    }
}
