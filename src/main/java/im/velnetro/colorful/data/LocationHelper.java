/*
 * Keeps one static location client and its listener: start builds the client from the application
 * context, registers the listener, applies the options and begins locating; stop reverses those
 * steps.
 */
package im.velnetro.colorful.data;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import im.velnetro.colorful.app.ColorfulApplication;

public class LocationHelper {

	public static LocationClient locationClient;
	public static LocationListener listener;

	public static void stop() {
		// Does nothing when no client exists; nulling the field means the next start builds a new
		// client.
		if (locationClient != null) {
			locationClient.unRegisterLocationListener(listener);
			locationClient.stop();
			locationClient = null;
		}
	}

	public static void start(LocationListener l) {
		listener = l;
		locationClient = new LocationClient(ColorfulApplication.getAppContext());
		locationClient.registerLocationListener(listener); // 注册监听函数
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(false);
		option.setCoorType("gcj02"); // 设置坐标类型
		option.setPoiExtraInfo(true);
		option.setAddrType("all");
		// Asks for a fix every 60000 ms, once a minute, with GPS off.
		option.setScanSpan(60000);
		option.setPriority(2); // 设置定位优先级
		option.setPoiNumber(10);
		option.disableCache(true);
		locationClient.setLocOption(option);
		locationClient.start();
	}
}
