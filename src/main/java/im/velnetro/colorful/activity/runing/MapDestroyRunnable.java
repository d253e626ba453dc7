/*
 * Runnable that tears down the run screen's map view by calling its onDestroy.
 */
package im.velnetro.colorful.activity.runing;

class MapDestroyRunnable implements Runnable {

    final MainRunActivity activity;

    MapDestroyRunnable(MainRunActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.mapView.onDestroy();
    }
}
