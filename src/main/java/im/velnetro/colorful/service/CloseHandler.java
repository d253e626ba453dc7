/*
 * On any socket close, whatever the code, reason or side, logs the disconnect and clears the
 * connector client held by MetallicaApi.
 */
package im.velnetro.colorful.service;

import com.velnetro.metallica.api.MetallicaApi;
import com.velnetro.metallica.socket.OnCloseHandler;

import im.velnetro.colorful.util.LogUtils;

final class CloseHandler implements OnCloseHandler {
    @Override
    public void onClose(int code, String reason, boolean remote) {
        LogUtils.log("mm", "与服务器断开");
        MetallicaApi.Instance().setConnector_client(null);
    }
}
