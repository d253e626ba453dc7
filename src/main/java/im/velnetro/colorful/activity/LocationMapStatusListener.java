/*
 * Keeps LocationSendActivity's map-center data current. It calls updateMapCenter on every status
 * change and again when a change finishes, and it ignores the start event.
 */
package im.velnetro.colorful.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;

class LocationMapStatusListener implements BaiduMap.OnMapStatusChangeListener {
	
	final LocationSendActivity activity;
	
	LocationMapStatusListener(LocationSendActivity activity){
		this.activity = activity;
	}

	@Override
	public void onMapStatusChange(MapStatus status) {
        activity.updateMapCenter();
	}
    
	@Override
	public void onMapStatusChangeFinish(MapStatus status) {
		activity.updateMapCenter();
	}
    
	@Override
	public void onMapStatusChangeStart(MapStatus status) {
	}
}
