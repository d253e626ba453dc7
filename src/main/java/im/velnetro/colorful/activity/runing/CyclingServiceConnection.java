/*
 * Connects the cycling record screen to the location service. On connect it takes the service from
 * the binder and stores the service's location tracker in the activity's gpsStatus field. On
 * disconnect it clears only the service reference, so gpsStatus keeps its last value.
 */
package im.velnetro.colorful.activity.runing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import im.velnetro.colorful.service.LocationBinder;

class CyclingServiceConnection implements ServiceConnection {

    final CyclingRecordActivity activity;

    CyclingServiceConnection(CyclingRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        activity.locationService = ((LocationBinder) service).getService();
        activity.gpsStatus = activity.locationService.getLocationTracker();
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        activity.locationService = null;
    }

}
