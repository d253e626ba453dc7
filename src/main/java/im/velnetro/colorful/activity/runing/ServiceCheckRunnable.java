/*
 * Runnable that starts location tracking if the service is bound by the time it runs, and
 * otherwise does nothing.
 */
package im.velnetro.colorful.activity.runing;

class ServiceCheckRunnable implements Runnable {

    final MainRunActivity activity;

    ServiceCheckRunnable(MainRunActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (activity.locationService != null) {
            activity.locationService.startTracking();
        }
    }

}
