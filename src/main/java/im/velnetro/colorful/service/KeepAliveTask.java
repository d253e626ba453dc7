package im.velnetro.colorful.service;

import java.util.TimerTask;

/**
 * Run by the service's keep-alive timer: connects the IM client when it is not connected (the first run after the
 * start makes the connection, later runs reconnect it when it has dropped).
 */
final class KeepAliveTask extends TimerTask {
    final ColorfulMessageService service;

    KeepAliveTask(ColorfulMessageService service) {
        this.service = service;
    }

    @Override
    public void run() {
        ColorfulMessageService.connect2();
    }
}
