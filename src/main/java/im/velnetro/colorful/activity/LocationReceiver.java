/*
 * Receives location fixes for LocationSendActivity and converts each one from the COMMON
 * coordinate type with the Baidu CoordinateConverter. The converted point is shown as the map's
 * my-location marker, and both the raw and converted points are stored on the activity. Only the
 * first fix while firstLocate is set animates the map there, fills the address text when an
 * address is present, and schedules LocationDelayedRunnable one second later.
 */
package im.velnetro.colorful.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.CoordinateConverter;

import im.velnetro.colorful.util.LogUtils;

public class LocationReceiver implements BDLocationListener {
	
	final LocationSendActivity activity;
	
	public LocationReceiver(LocationSendActivity activity){
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// A fix that is null, or that arrives while the activity has no map view, is dropped.
		if (location == null || activity.mapView == null){
			return;
		}
		activity.rawLatLng = new LatLng(location.getLatitude(), location.getLongitude());
		LogUtils.log("mm", "latLng = " + activity.rawLatLng.latitude + " lng = " + activity.rawLatLng.longitude);
		CoordinateConverter converter = new CoordinateConverter();        
		converter.from(CoordinateConverter.CoordType.COMMON);
        converter.coord(activity.rawLatLng);  
        activity.convertedLatLng = converter.convert();  
		MyLocationData locData = new MyLocationData.Builder()
        .accuracy(location.getRadius())
        .direction(100).latitude(activity.convertedLatLng.latitude)
        .longitude(activity.convertedLatLng.longitude).build();
	    activity.baiduMap.setMyLocationData(locData);
 		
		if (activity.firstLocate) {
			// Cleared before the rest, so later fixes only update the marker.
			activity.firstLocate = false;
			MapStatusUpdate mapStatueUpdate = MapStatusUpdateFactory.newLatLng(activity.convertedLatLng);
			activity.baiduMap.animateMapStatus(mapStatueUpdate);
			if(!location.hasAddr()){
			}else{
				activity.addressText.setText(location.getAddrStr());
			}
			activity.handler.postDelayed(new LocationDelayedRunnable(this) , 1000);
		}
	}

	@Override
	public void onReceivePoi(BDLocation location) {
	}

}
