/*
 * Handles the server's reply to one message sent from the outgoing queue. If a chat screen reports
 * it is showing the message's channel, the reply goes straight to that listener. Otherwise the
 * message is removed from MessageQueueManager. A MessageSaveRunnable or MessageFailRunnable is
 * then posted to the service's main handler, depending on the reply code.
 */
package im.velnetro.colorful.service;

import android.os.Handler;

import com.velnetro.metallica.protocol.MetallicaMessage;
import com.velnetro.metallica.socket.OnDataHandler;

import im.velnetro.colorful.bean.MessageObj;
import im.velnetro.colorful.bean.MsgQueueObj;
import im.velnetro.colorful.db.dao.MessageDao;
import im.velnetro.colorful.queue.MessageQueueManager;
import im.velnetro.colorful.util.GsonUtils;

import org.json.JSONObject;

class SendResultHandler implements OnDataHandler {
    final OfflineMessageHandler parent;
    final MsgQueueObj queueObj;

    SendResultHandler(OfflineMessageHandler handler, MsgQueueObj msgQueueObj) {
        parent = handler;
        queueObj = msgQueueObj;
    }

    @Override
    public void onData(MetallicaMessage.Message msg) {
        // A null reply is ignored, which leaves the message in the queue.
        if (msg != null) {
            String jsonStr = queueObj.getMsgObj().toString();
            Class<MessageObj> cls = MessageObj.class;
            MessageObj message = GsonUtils.gson.fromJson(jsonStr, cls);

            boolean bool = false;
            bool = ColorfulMessageService.chatStateListener != null;
            if (bool) {
                bool = ColorfulMessageService.foregroundChecker != null;
                if (bool) {
                    String cid = message.content.cid;
                    bool = ColorfulMessageService.foregroundChecker.isChatting(cid);
                    if (bool) {
                        // the open chat handles the result itself
                        ColorfulMessageService.chatStateListener.onSendResult(queueObj.getMsgObj(), msg);
                        // Returns before the queue removal below, so the queue entry is not
                        // removed here.
                        return;
                    }
                }
            }

            JSONObject bodyJson = msg.getBodyJson();
            int statusCode = bodyJson.optInt("code");
            // Removal happens on both success and failure and is keyed by the temporary id.
            MessageQueueManager.getInstance().remove(message.content.tempID);
            if (statusCode == 200) {
                // The server id and date replace the local values; optLong yields 0 when a field
                // is missing.
                long messageId = msg.getBodyJson().optLong("id");
                message.id = messageId;
                long messageDate = msg.getBodyJson().optLong("date");
                message.date = messageDate;
                message.content.body.isSendingSuccess = true;
                message.content.body.isFileUploadSuccess = true;
                message.content.body.isShowFailureIcon = false;
                messageDate = message.date;
                String cid = message.content.cid;
                long roleID = message.content.sender.roleID;
                // Whether to show a send time is decided against stored messages for this channel
                // and sender, using the server date just set.
                bool = MessageDao.needShowSendTime(messageDate, cid, roleID);
                message.content.body.isShowSendTime = bool;
                Handler handler = ColorfulMessageService.mainHandler;
                MessageSaveRunnable runnable = new MessageSaveRunnable(this, message);
                // The database write runs on the main handler's thread rather than on the socket
                // callback thread.
                handler.post(runnable);
            } else {
                Handler handler = ColorfulMessageService.mainHandler;
                MessageFailRunnable runnable = new MessageFailRunnable(this, message);
                handler.post(runnable);
            }
        }
    }
}
