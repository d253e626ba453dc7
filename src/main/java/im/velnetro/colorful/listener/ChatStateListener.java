package im.velnetro.colorful.listener;

import com.velnetro.metallica.protocol.MetallicaMessage;

import org.json.JSONObject;

/**
 * The open chat: told of the IM server's answer to a message it sent.
 */
public interface ChatStateListener {

	void onSendResult(JSONObject message, MetallicaMessage.Message result);
}
