/*
 * Handles the server's reply to a read-flag update for a chat. A reply code of 403 sends the user
 * back to login, and the reply body is logged with a chat prefix whatever the code.
 */
package im.velnetro.colorful.service;

import com.velnetro.metallica.protocol.MetallicaMessage;
import com.velnetro.metallica.socket.OnDataHandler;

import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.LogUtils;

final class ChatReadFlagHandler implements OnDataHandler {
    @Override
    public void onData(MetallicaMessage.Message msg) {
        int i = msg.getBodyJson().optInt("code");
        if (i == 403) {
            AppHelper.logoutToLogin();
        }
        String str = msg.getBodyJson().toString();
        String chatFlagLog = "chat:" + str;
        LogUtils.log("updateReadFlag", chatFlagLog);
    }
}
