/*
 * Receives a location fix for NearbyFriendsActivity, stores longitude and latitude on the
 * activity, requests nearby users with loadNearbyFriends(false), then stops location updates
 * through LocationHelper.
 */
package im.velnetro.colorful.activity;

import com.baidu.location.BDLocation;

import im.velnetro.colorful.data.LocationHelper;
import im.velnetro.colorful.data.LocationListener;

class NearbyFriendsLocationListener extends LocationListener {

    NearbyFriendsLocationListener(NearbyFriendsActivity nearbyfriendsactivity) {
        super();
        activity = nearbyfriendsactivity;
    }

    @Override
    public void onReceiveLocation(BDLocation bdlocation) {
        // The superclass handler receives the fix before any activity field changes.
        super.onReceiveLocation(bdlocation);
        activity.longitude = bdlocation.getLongitude();
        activity.latitude = bdlocation.getLatitude();
        activity.loadNearbyFriends(false);
        LocationHelper.stop();
    }

    final NearbyFriendsActivity activity;
}
