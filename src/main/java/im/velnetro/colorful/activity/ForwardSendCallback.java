package im.velnetro.colorful.activity;

import com.velnetro.metallica.protocol.MetallicaMessage;
import com.velnetro.metallica.socket.OnDataHandler;

import im.velnetro.colorful.bean.MessageObj;
import im.velnetro.colorful.db.dao.MessageDao;
import im.velnetro.colorful.queue.MessageQueueManager;

/**
 * The answer to a message sent to another chat (sendToConversation, sendToUser): it leaves the
 * queue, and the stored message takes the server id and date, or is marked failed.
 */
class ForwardSendCallback implements OnDataHandler {

    final MessageObj message;
    final MessageObj sent;

    ForwardSendCallback(MessageObj message, MessageObj sent) {
        this.message = message;
        this.sent = sent;
    }

    @Override
    public void onData(MetallicaMessage.Message result) {
        MessageQueueManager.getInstance().remove(sent.content.tempID);
        if (result.getBodyJson().optInt("code") == 200) {
            message.id = result.getBodyJson().optLong("id");
            message.date = result.getBodyJson().optLong("date");
            message.content.body.isSendingSuccess = true;
            message.content.body.isFileUploadSuccess = true;
            message.content.body.isShowFailureIcon = false;
            MessageDao.save(message);
        } else {
            MessageDao.markSendFailed(sent.content.tempID);
        }
    }
}
