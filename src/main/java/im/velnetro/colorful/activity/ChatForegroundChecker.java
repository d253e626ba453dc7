package im.velnetro.colorful.activity;

import im.velnetro.colorful.listener.ForegroundChecker;

/**
 * The user is chatting in a channel while this screen shows that channel.
 */
class ChatForegroundChecker implements ForegroundChecker {

    final ChatActivity activity;

    ChatForegroundChecker(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isChatting(String cid) {
        return activity.resumed && cid != null && cid.equals(activity.channelId);
    }
}
