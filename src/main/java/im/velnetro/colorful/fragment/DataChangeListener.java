/*
 * Reacts to a conversation data change by posting a ClearAndRefreshRunnable to the fragment's
 * handler, which clears and redraws the list there.
 */
package im.velnetro.colorful.fragment;

import im.velnetro.colorful.db.dao.ConversationObserver;

class DataChangeListener implements ConversationObserver {
    final ChatListFragment fragment;

    DataChangeListener(ChatListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDataChanged() {
        fragment.handler.post(new ClearAndRefreshRunnable(this));
    }
}
