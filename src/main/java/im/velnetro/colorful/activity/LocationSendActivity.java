package im.velnetro.colorful.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.velnetro.api.request.ClubsUpdateLocationParams;
import com.velnetro.api.request.ClubsUpdateLocationRequest;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;

/**
 * A place on the map. "type" 0 (default): the user's place is picked and handed back as "lat",
 * "lng" and "location" (the address). 1: the place of the "lat", "lng" and "address" extras is
 * shown. 2: the picked place becomes the location of club "apiCid" and its address is handed
 * back as "location".
 */
public class LocationSendActivity extends NavigationBarActivity {

	MapView mapView;
	BaiduMap baiduMap;
	LatLng rawLatLng;
	LatLng convertedLatLng;
	/** The map centre, kept in step by LocationMapStatusListener. */
	LatLng centerLatLng;
	boolean firstLocate = true;
	boolean autoLocate;
	int locateMode;
	TextView addressText;
	String selectedLocation;
	Handler handler = new LocationSendHandler(this);
	private LocationClient locationClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_location);
		locateMode = getIntent().getIntExtra("type", 0);
		mapView = (MapView) findViewById(R.id.map_view);
		baiduMap = mapView.getMap();
		baiduMap.setMyLocationEnabled(true);
		baiduMap.setOnMapStatusChangeListener(new LocationMapStatusListener(this));
		mapView.setOnTouchListener(new LocationMapTouchListener(this));
		addressText = (TextView) findViewById(R.id.address_text);
		setNavigationTitle("位置信息");
		if (locateMode == 1) {
			centerLatLng = new LatLng(getIntent().getDoubleExtra("lat", 0), getIntent().getDoubleExtra("lng", 0));
			baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(centerLatLng));
			addressText.setText(getIntent().getStringExtra("address"));
			handler.sendEmptyMessage(0);
		} else {
			setNavigationRightText(locateMode == 2 ? "确定" : "发送");
			autoLocate = true;
			showProgress();
			locate();
		}
	}

	@Override
	protected void onDestroy() {
		autoLocate = false;
		if (locationClient != null) {
			locationClient.stop();
		}
		handler.removeCallbacksAndMessages(null);
		mapView.onDestroy();
		mapView = null;
		super.onDestroy();
	}

	/**
	 * Asks the location client for a fix; LocationReceiver shows it.
	 */
	void locate() {
		if (locationClient == null) {
			locationClient = new LocationClient(ColorfulApplication.getAppContext());
			locationClient.registerLocationListener(new LocationReceiver(this));
			LocationClientOption option = new LocationClientOption();
			option.setCoorType("gcj02");
			option.setAddrType("all");
			option.setScanSpan(60000);
			locationClient.setLocOption(option);
		}
		locationClient.start();
	}

	void updateMapCenter() {
		dismissProgress();
		centerLatLng = baiduMap.getMapStatus().target;
	}

	@Override
	public void onNavigationRightClick() {
		LatLng place = centerLatLng != null ? centerLatLng : convertedLatLng;
		if (place == null) {
			return;
		}
		selectedLocation = addressText.getText().toString();
		if (locateMode == 2) {
			ClubsUpdateLocationParams params = new ClubsUpdateLocationParams(ColorfulApplication.getAccessToken());
			params.setClubId(getIntent().getLongExtra("apiCid", 0));
			params.setLatitude(place.latitude);
			params.setLongitude(place.longitude);
			params.setLoc(selectedLocation);
			executeRequest(new ClubsUpdateLocationRequest(params, new LocationUpdateCallback(this, this), new LocationSendErrorCallback(this, this)));
		} else {
			Intent data = new Intent();
			data.putExtra("lat", place.latitude);
			data.putExtra("lng", place.longitude);
			data.putExtra("location", selectedLocation);
			setResult(RESULT_OK, data);
			finish();
		}
	}
}
