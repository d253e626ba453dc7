/*
 * Displays a Baidu map centred on the "lat" and "lng" doubles from the launching intent; a missing
 * extra defaults to 0, so the centre falls back to 0,0. The MapView is created in code as the
 * whole content view and is destroyed together with the activity.
 */
package im.velnetro.colorful.activity;

import android.content.Intent;
import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;

/**
 * 展示地图
 */
public class MapShowActivity extends NavigationBarActivity {
	private MapView mapView;

	/**
	 * 加载地图
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		double mLat = intent.getDoubleExtra("lat", 0);
		double mLng = intent.getDoubleExtra("lng", 0);
		LatLng center = new LatLng(mLat, mLng);
		BaiduMapOptions options = new BaiduMapOptions().mapStatus(new MapStatus.Builder().target(center).build());

		mapView = new MapView(this, options);
		setContentView(mapView);
	}

	@Override
	protected void onDestroy() {
		// The map view is destroyed before the base class tears down the activity.
		mapView.onDestroy();
		super.onDestroy();
	}

}
