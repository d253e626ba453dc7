package im.velnetro.colorful.service;

import com.velnetro.metallica.protocol.MetallicaMessage;
import com.velnetro.metallica.socket.OnConnectedHandler;

import im.velnetro.colorful.bean.MsgQueueObj;
import im.velnetro.colorful.queue.MessageQueueManager;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.LogUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runs on every connect. Code 200 delivers unread messages and 403 logs out. The pending queue is
 * then resent either way.
 */
final class OfflineMessageHandler implements OnConnectedHandler {
    @Override
    public void connected(MetallicaMessage.Message msg) {
        LogUtils.log("mm", "通迅服务连接成功！");
        JSONObject bodyJson = msg.getBodyJson();
        LogUtils.log("offlineMessageHandler", bodyJson.toString());
        if (msg.getBodyJson() != null) {
            int i = msg.getBodyJson().optInt("code");
            if (i == 200) {
                // Only a non-empty unReadMsg array is handed on.
                JSONArray offlineArray = msg.getBodyJson().optJSONArray("unReadMsg");
                boolean bool = false;
                bool = offlineArray != null;
                if (bool) {
                    bool = offlineArray.length() > 0;
                    if (bool) {
                        LogUtils.log("ColorfulMessageService", "offlineArray size()" + " is " + offlineArray.length());
                        ColorfulMessageService.handleOfflineMessages(offlineArray);
                    }
                }
            }
            else {
                if (msg.getBodyJson().optInt("code") == 403) {
                    LogUtils.log("ColorfulMessageService", "onOfflineMessageHandler-->403");
                    AppHelper.logoutToLogin();
                }
            }
        }

        // resend messages still waiting in the queue
        List<MsgQueueObj> msgQueueArray = MessageQueueManager.getInstance().getPendingMessages();
        // Each pending entry gets its own SendResultHandler, so each reply is matched to the entry
        // it answers.
        boolean bool = false;
        bool = msgQueueArray != null;
        if (bool) {
            int size = msgQueueArray.size();
            int i = 0;
            bool = i < size;
            while (bool) {
                MsgQueueObj msgQueueObj = msgQueueArray.get(i);
                MessageQueueManager.getInstance().send(msgQueueObj, new SendResultHandler(this, msgQueueObj));
                i++;
                bool = i < size;
            }
        }
    }
}
