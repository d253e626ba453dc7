package im.velnetro.colorful.data;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.PrefsUtils;

/**
 * A listener of the location client that takes position fixes only; nearby places (POI) are not
 * asked for.
 */
public abstract class LocationListener implements BDLocationListener {

	/**
	 * Keeps the fix for the current role under "lat", "lng" and (the city) "location" plus the
	 * role id, where the article list and its navigation bar read them.
	 */
	@Override
	public void onReceiveLocation(BDLocation location) {
		long roleId = ColorfulApplication.getCurrentUserRole().getId();
		PrefsUtils.putFloat("lat" + roleId, (float) location.getLatitude());
		PrefsUtils.putFloat("lng" + roleId, (float) location.getLongitude());
		PrefsUtils.putString("location" + roleId, location.getCity());
	}

	@Override
	public void onReceivePoi(BDLocation location) {
	}
}
