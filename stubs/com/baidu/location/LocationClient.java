// Stands in for the location SDK's client (com.baidu.location.LocationClient). It hands on to the
// platform's LocationManager (under Robolectric, ShadowLocationManager sets the fixes): start()
// asks the chosen providers for updates every scanSpan ms and reports each fix to the registered
// listeners; the address comes from the platform's Geocoder when the option asks for it (one
// Geocoder for the process, so a test can give it addresses through Robolectric's ShadowGeocoder).
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {

    private static Context geocoderContext;
    private static Geocoder geocoder;

    private final Context context;
    private final LocationManager locationManager;
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<BDLocationListener>();
    private final List<LocationListener> platformListeners = new ArrayList<LocationListener>();
    private LocationClientOption option = new LocationClientOption();

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized Geocoder getGeocoder(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (geocoder == null || geocoderContext != appContext) {
            geocoderContext = appContext;
            geocoder = new Geocoder(appContext);
        }
        return geocoder;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (!platformListeners.isEmpty()) {
            return;
        }
        List<String> providers = new ArrayList<String>();
        if (option.openGps) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (!option.openGps || option.locationMode == LocationClientOption.LocationMode.Hight_Accuracy) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        for (String provider : providers) {
            if (!locationManager.getAllProviders().contains(provider)) {
                continue;
            }
            LocationListener platformListener = new FixListener();
            platformListeners.add(platformListener);
            locationManager.requestLocationUpdates(provider, Math.max(option.scanSpan, 0), 0f,
                    platformListener, Looper.getMainLooper());
            // A cached fix is reported at once unless the option turned the cache off.
            final Location last = option.cacheDisabled ? null : locationManager.getLastKnownLocation(provider);
            if (last != null) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        report(last);
                    }
                });
            }
        }
    }

    public void stop() {
        for (LocationListener platformListener : platformListeners) {
            locationManager.removeUpdates(platformListener);
        }
        platformListeners.clear();
    }

    private void report(Location fix) {
        if (platformListeners.isEmpty()) {
            return;
        }
        BDLocation location = new BDLocation();
        location.latitude = fix.getLatitude();
        location.longitude = fix.getLongitude();
        location.radius = fix.getAccuracy();
        if ("all".equals(option.addrType) && Geocoder.isPresent()) {
            try {
                List<Address> addresses = getGeocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    location.city = address.getLocality();
                    location.district = address.getSubLocality();
                    location.addrStr = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null;
                }
            } catch (IOException e) {
                // No address for this fix; the position is still reported.
            }
        }
        for (BDLocationListener listener : listeners) {
            listener.onReceiveLocation(location);
        }
    }

    private class FixListener implements LocationListener {

        @Override
        public void onLocationChanged(Location fix) {
            report(fix);
        }
    }
}
