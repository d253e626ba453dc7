/*
 * Responds to any conversation-change notice by asking the fragment to reload all its
 * conversations, whichever conversation changed.
 */
package im.velnetro.colorful.fragment;

import im.velnetro.colorful.listener.ConversationChangeListener;

class RefreshListener implements ConversationChangeListener {
    final ChatListFragment fragment;

    RefreshListener(ChatListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConversationChanged() {
        fragment.reloadConversations();
    }
}
