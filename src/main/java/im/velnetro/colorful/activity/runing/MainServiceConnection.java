/*
 * Wires the run screen to the location service once it is bound. It takes the service from the
 * binder, gives it the activity's handler for messages, fetches its tracker and registers the
 * activity as the tracker's listener.
 */
package im.velnetro.colorful.activity.runing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import im.velnetro.colorful.service.LocationBinder;

class MainServiceConnection implements ServiceConnection {

    final MainRunActivity activity;

    MainServiceConnection(MainRunActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        activity.locationService = ((LocationBinder) service).getService();
        activity.locationService.setLocationHandler(activity.handler);
        activity.tracker = activity.locationService.getLocationTracker();
        // The tracker has to be fetched on the line above before the listener can be set on it.
        activity.tracker.setListener(activity);
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        activity.locationService = null;
    }

}
