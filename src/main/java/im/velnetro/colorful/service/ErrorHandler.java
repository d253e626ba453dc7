/*
 * Logs any connector socket error as a fixed prefix followed by the exception message, then prints
 * the stack trace; a null message is appended as the text null.
 */
package im.velnetro.colorful.service;

import com.velnetro.metallica.socket.OnErrorHandler;

import im.velnetro.colorful.util.LogUtils;

final class ErrorHandler implements OnErrorHandler {
    @Override
    public void onError(Exception e) {
        StringBuilder builder = new StringBuilder();
        String err = "Connector通讯错误：";
        builder = builder.append(err);
        String errettype = e.getMessage();
        errettype = builder.append(errettype).toString();
        LogUtils.log("mm", errettype);
        e.printStackTrace();
    }
}
