/*
 * Receives a location fix for NearbyClubsActivity, stores its latitude and longitude on the
 * activity, starts the clubs request with loadClubs, then stops location updates through
 * LocationHelper.
 */
package im.velnetro.colorful.activity;

import com.baidu.location.BDLocation;

import im.velnetro.colorful.data.LocationHelper;
import im.velnetro.colorful.data.LocationListener;

class NearbyClubsLocationListener extends LocationListener {

    NearbyClubsLocationListener(NearbyClubsActivity nearbyclubsactivity) {
        super();
        activity = nearbyclubsactivity;
    }

    @Override
    public void onReceiveLocation(BDLocation bdlocation) {
        super.onReceiveLocation(bdlocation);
        // Both coordinates are stored before loadClubs is called, so the request starts only after
        // the activity holds the new fix.
        activity.latitude = bdlocation.getLatitude();
        activity.longitude = bdlocation.getLongitude();
        activity.loadClubs();
        LocationHelper.stop();
    }

    final NearbyClubsActivity activity;
}
