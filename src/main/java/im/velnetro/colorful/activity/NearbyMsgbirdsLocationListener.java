/*
 * Receives a location fix for NearbyMsgbirdsActivity, stores latitude and longitude on the
 * activity, starts the nearby request with requestNearby(false), then stops location updates
 * through LocationHelper.
 */
package im.velnetro.colorful.activity;

import com.baidu.location.BDLocation;

import im.velnetro.colorful.data.LocationHelper;
import im.velnetro.colorful.data.LocationListener;

class NearbyMsgbirdsLocationListener extends LocationListener {

    NearbyMsgbirdsLocationListener(NearbyMsgbirdsActivity nearbymsgbirdsactivity) {
        super();
        activity = nearbymsgbirdsactivity;
    }

    @Override
    public void onReceiveLocation(BDLocation bdlocation) {
        super.onReceiveLocation(bdlocation);
        activity.latitude = bdlocation.getLatitude();
        activity.longitude = bdlocation.getLongitude();
        // The coordinates are stored just before this call, so the request is made only after the
        // activity holds the new fix.
        activity.requestNearby(false);
        LocationHelper.stop();
    }

    final NearbyMsgbirdsActivity activity;
}
