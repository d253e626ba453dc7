package im.velnetro.colorful.activity;

import com.velnetro.metallica.protocol.MetallicaMessage;
import com.velnetro.metallica.socket.OnDataHandler;

/**
 * The channel's member list from the IM server replaces the cached one and is stored.
 */
class MemberSendSuccessListener implements OnDataHandler {

    final GroupChatMemberListActivity activity;

    MemberSendSuccessListener(GroupChatMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(MetallicaMessage.Message message) {
        final String json = message.getBodyJson().toString();
        // The answer comes on the IM client's thread; the lists behind the adapters change on the
        // main thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.applyMembersResult(json, true);
            }
        });
    }
}
