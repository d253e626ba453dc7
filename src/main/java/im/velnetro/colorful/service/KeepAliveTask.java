package im.velnetro.colorful.service;

import java.util.TimerTask;

/**
 * Run by the service's keep-alive timer: reconnects the IM client when it has dropped.
 */
final class KeepAliveTask extends TimerTask {
    final ColorfulMessageService service;

    KeepAliveTask(ColorfulMessageService service) {
        this.service = service;
    }

    @Override
    public void run() {
        ColorfulMessageService.ensureConnected();
    }
}
