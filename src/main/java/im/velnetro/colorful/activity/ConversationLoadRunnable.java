/*
 * Opens, in the first tab's chat list fragment, the conversation passed to MainActivity as a JSON
 * string in the "MessageConversation" intent extra.
 */
package im.velnetro.colorful.activity;

import im.velnetro.colorful.db.bean.MessageConversation;
import im.velnetro.colorful.fragment.ChatListFragment;
import im.velnetro.colorful.fragment.HomeTabFragment;
import im.velnetro.colorful.util.GsonUtils;

class ConversationLoadRunnable implements Runnable {

    final MainActivity activity;
    final boolean show;

    ConversationLoadRunnable(MainActivity activity, boolean show) {
        this.activity = activity;
        this.show = show;
    }

    @Override
    public void run() {
        try {
            // The casts assume the first tab is a HomeTabFragment whose fragment at index 0 is a
            // ChatListFragment. A failed cast, a missing fragment or a parse failure all fall into
            // the catch below.
            ChatListFragment fragment = (ChatListFragment) ((HomeTabFragment) activity.firstTab).fragments[0];
            MessageConversation messageConversation = GsonUtils.fromJson(activity.intent.getStringExtra("MessageConversation"), MessageConversation.class);
            fragment.openConversation(messageConversation);
        } catch (Exception e) {
            // A retry is requested only while activity.tabSwitchCount is at most 9. Beyond that
            // the exception is swallowed and the conversation is not opened.
            if (activity.tabSwitchCount <= 9) {
                activity.scheduleTabSwitch(show);
            }
        }
    }
}
