package im.velnetro.colorful.data;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * A listener of the location client that takes position fixes only; nearby places (POI) are not
 * asked for.
 */
public abstract class LocationListener implements BDLocationListener {

	@Override
	public void onReceivePoi(BDLocation location) {
	}
}
