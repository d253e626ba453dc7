/*
 * Handles the reply to a read-flag update. Code 403 triggers AppHelper.logoutToLogin, and the body
 * is then logged whatever the code, including after the logout call.
 */
package im.velnetro.colorful.service;

import com.velnetro.metallica.protocol.MetallicaMessage;
import com.velnetro.metallica.socket.OnDataHandler;

import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.LogUtils;

import org.json.JSONObject;

final class ReadFlagHandler implements OnDataHandler {
    @Override
    public void onData(MetallicaMessage.Message msg) {
        int i = msg.getBodyJson().optInt("code");
        if (i == 403) {
            AppHelper.logoutToLogin();
        }
        JSONObject bodyJson = msg.getBodyJson();
        LogUtils.log("updateReadFlag", bodyJson.toString());
    }
}
