/*
 * On a location fix, stores the latitude and longitude on SendBirdMsgActivity, calls
 * submitMessage, then stops updates through LocationHelper, so one fix leads to one submission.
 */
package im.velnetro.colorful.activity;

import com.baidu.location.BDLocation;

import im.velnetro.colorful.data.LocationHelper;
import im.velnetro.colorful.data.LocationListener;

class LocationReceiver2 extends LocationListener {
	final SendBirdMsgActivity activity;

	LocationReceiver2(SendBirdMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		activity.latitude = location.getLatitude();
		activity.longitude = location.getLongitude();
		activity.submitMessage();
		LocationHelper.stop();
		super.onReceiveLocation(location);
	}
}
