/*
 * Entry point for pushed messages. Each non-null body is logged and acknowledged by sending its id
 * as a read flag. It is then routed by its flag field to the system or chat message handler in
 * ColorfulMessageService.
 */
package im.velnetro.colorful.service;

import com.velnetro.metallica.protocol.MetallicaMessage;
import com.velnetro.metallica.socket.OnDataHandler;

import im.velnetro.colorful.util.LogUtils;

import org.json.JSONObject;

final class MessageDispatchHandler implements OnDataHandler {
    @Override
    public void onData(MetallicaMessage.Message msg) {
        if ((msg == null) || (msg.getBodyJson() == null)) {
            LogUtils.log("onMessageHandler ", "null");
            return;
        }

        JSONObject bodyJson = msg.getBodyJson();
        LogUtils.log("onMessageHandler ", bodyJson.toString());
        int i = bodyJson.optInt("flag");
        // The read flag goes out before routing, and for every flag value, including values that
        // are then ignored.
        ColorfulMessageService.sendReadFlag(bodyJson.optLong("id"));

        switch (i) {
            case 1:
                String obj = bodyJson.toString();
                ColorfulMessageService.handleSystemMessage2(obj, false);
                break;
            case 2:
                String obj1 = bodyJson.toString();
                ColorfulMessageService.handleChatMessage2(obj1, false);
                break;
            // A missing flag reads as 0 through optInt and, like any value other than 1 or 2, is
            // dropped.
            default:
                break;
        }
    }
}
