/*
 * Calls onDestroy on LocationSendActivity's map view whenever it is run, and holds no other state.
 */
package im.velnetro.colorful.activity;

class MapDestroyRunnable implements Runnable {

    final LocationSendActivity activity;
    
    MapDestroyRunnable(LocationSendActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        activity.mapView.onDestroy();
    }
}
