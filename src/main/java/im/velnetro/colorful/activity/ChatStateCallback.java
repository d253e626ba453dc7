package im.velnetro.colorful.activity;

import com.velnetro.metallica.protocol.MetallicaMessage;

import im.velnetro.colorful.bean.MessageObj;
import im.velnetro.colorful.listener.ChatStateListener;
import im.velnetro.colorful.util.GsonUtils;

import org.json.JSONObject;

/**
 * A queued message of this chat sent again by the service: its answer is handled as if sent from
 * here, on the shown message when it is in the list.
 */
class ChatStateCallback implements ChatStateListener {

    final ChatActivity activity;

    ChatStateCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSendResult(JSONObject message, MetallicaMessage.Message result) {
        MessageObj sent = GsonUtils.gson.fromJson(message.toString(), MessageObj.class);
        for (MessageObj shown : activity.messages) {
            if (shown.content.tempID == sent.content.tempID) {
                sent = shown;
                break;
            }
        }
        activity.handleSendResult(sent, result);
    }
}
