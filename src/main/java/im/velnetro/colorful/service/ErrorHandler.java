package im.velnetro.colorful.service;

import com.velnetro.metallica.socket.OnErrorHandler;

import im.velnetro.colorful.util.LogUtils;

/**
 * Only logs the error message and stack trace. The connection itself is left as it is.
 */
final class ErrorHandler implements OnErrorHandler {
    @Override
    public void onError(Exception paramException) {
        StringBuilder localStringBuilder = new StringBuilder();
        String err = "Connector通讯错误：";
        localStringBuilder = localStringBuilder.append(err);
        String errettype = paramException.getMessage();
        errettype = localStringBuilder.append(errettype).toString();
        LogUtils.log("mm", errettype);
        paramException.printStackTrace();
    }
}
