package im.velnetro.colorful;

import android.location.GpsStatus;
import android.location.LocationManager;
import android.os.Build;

import java.util.HashSet;
import java.util.Set;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

/**
 * Host setting of the Robolectric runs (robolectric.properties names it): Robolectric's SDK 35 refuses
 * GpsStatus listeners to every app, while a device takes them from an app that targets SDK 30, as this
 * one's manifest does. The cycling tracker adds one when it starts; this lets it, as its device would.
 */
@Implements(LocationManager.class)
public class GpsStatusLocationManager extends ShadowLocationManager {

	private final Set<GpsStatus.Listener> listeners = new HashSet<GpsStatus.Listener>();

	@Implementation(minSdk = Build.VERSION_CODES.R)
	@Override
	protected boolean addGpsStatusListener(GpsStatus.Listener listener) {
		listeners.add(listener);
		return true;
	}

	@Implementation(minSdk = Build.VERSION_CODES.R)
	@Override
	protected void removeGpsStatusListener(GpsStatus.Listener listener) {
		listeners.remove(listener);
	}
}
