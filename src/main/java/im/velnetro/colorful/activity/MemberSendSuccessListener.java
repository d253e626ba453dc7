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
        activity.applyMembersResult(message.getBodyJson().toString(), true);
    }
}
