package im.velnetro.colorful.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import im.velnetro.colorful.app.ColorfulApplication;

/**
 * The kind of network the device is on now, read from the platform's ConnectivityManager.
 */
public class ConnectionUtils {

	private static NetworkInfo getActiveNetwork() {
		ConnectivityManager manager = (ConnectivityManager) ColorfulApplication.getAppContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return manager.getActiveNetworkInfo();
	}

	/**
	 * ConnectivityManager.TYPE_WIFI, TYPE_MOBILE, ... of the connected network; -1 when none is.
	 */
	public static int getNetworkType() {
		NetworkInfo info = getActiveNetwork();
		return info != null && info.isConnected() ? info.getType() : -1;
	}

	public static boolean isWifiConnected() {
		return getNetworkType() == ConnectivityManager.TYPE_WIFI;
	}

	public static boolean isMobile() {
		return getNetworkType() == ConnectivityManager.TYPE_MOBILE;
	}
}
