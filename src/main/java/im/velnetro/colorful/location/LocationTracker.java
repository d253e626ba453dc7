/*
 * Measures movement from location fixes. The location client pushes fixes through
 * BaiduLocationHandler into updateLocation. run, on its own thread, wakes on each fix or after a
 * timeout and takes the interval between the last two fixes; updateSpeed then derives distance and
 * current, maximum and average speed. currentLocation, lastLocation, tracking and lock are shared
 * with the handler, and status with GpsStatusHandler. The constructor starts the client at once;
 * run must be started on a thread, setTracking(true) enables accumulation, and stop ends both the
 * client and the loop.
 */
package im.velnetro.colorful.location;

import android.content.Context;
import android.location.Criteria;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.os.Handler;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import im.velnetro.colorful.app.ColorfulApplication;

import java.util.Locale;

public class LocationTracker implements Runnable {

    /**
     * The first three passes of run only move the baseline forward, so speed is never computed
     * from the earliest fixes.
     */
    private long skipCount = 3;

	public TrackerStatus status = TrackerStatus.UNINIT;

    /**
     * 连续无效轨迹数
     */
	private int invalidCount = 0;

	public LocationCallback listener;
	public BaiduLocationHandler locationListener = new BaiduLocationHandler(this);
	LocationClient locationClient;
    LocationManager locationManager;
    private String provider;

    private final int scanSpanMs = 500; // 主要影响tracker update的间隔

    private long previousTimeMs;
    private long currentTimeMs;
    private Double speedMps;
    private float currentSpeedKmh;
    private float maxSpeedKmh;

    private long totalTimeMs;
    private long intervalMs;
    private long stationaryTimeMs = 0;
    
    private float totalDistance;
    private float averageSpeedKmh;

    Object lock=new Object();
    private boolean stopped;
    final String sessionId = String.valueOf(System.currentTimeMillis());
    Handler handler;
    GpsStatus.Listener gpsListener = new GpsStatusHandler(this);

    public LocationTracker(){
        init();
    }

    private void init() {
        locationManager=(LocationManager) ColorfulApplication.getAppContext().getSystemService(Context.LOCATION_SERVICE);
        provider = locationManager.getBestProvider(createCriteria(),true);
        locationManager.addGpsStatusListener(gpsListener);
        status = TrackerStatus.RUNING;
        startLocationClient();
    }

    private void startLocationClient() {
        locationClient=new LocationClient(ColorfulApplication.getAppContext());
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setNeedDeviceDirect(true);
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(scanSpanMs);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    private Criteria createCriteria(){
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setSpeedRequired(true);
        criteria.setCostAllowed(true);
        criteria.setBearingRequired(false);
        criteria.setAltitudeRequired(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        return criteria;
    }

    /**
     * Accepts a fix only if both latitude and longitude exceed 1 degree.
     */
    final boolean isValid(BDLocation location){
        	return location.getLatitude()>1&&location.getLongitude()>1;
    }

    private void updateSpeed() {
        BDLocation loc0 = lastLocation;
        BDLocation loc1 = currentLocation;
        double distance = computeDistance(loc1, loc0);
        // speedMps holds the distance between the previous and current fix in meters, rounded to
        // two decimals; an exact zero skips the rounding. A NaN distance skips all bookkeeping for
        // the pass.
        speedMps = distance == 0 ? 0d : round2((float)distance);
        if(!speedMps.isNaN()){
        	// A non-positive interval counts as invalid. Once something has been recorded, a
        	// stationary pass also counts as invalid, and more than 100 in a row ends tracking and
        	// calls onTrackingStopped.
        	if(intervalMs <= 0){
        		invalidCount++;
        	}else if(speedMps == 0) {// stationary detector
        		stationaryTimeMs += intervalMs;
        		if(totalDistance > 0){//有记录	
	        		invalidCount++;
	        		if(invalidCount > 100){//连续100个无效数据，不再录制数据
	        			tracking = false;
	        			if(listener != null){
	        				listener.onTrackingStopped();
	        			}
	        		}
        		}
        	}else{//有效
        		invalidCount=0;
        	}
        	if(intervalMs != 0){
        		totalTimeMs += intervalMs;
        		if(speedMps == 0){
        			currentSpeedKmh = 0;
        		}else{
        			// Current speed in km/h from meters over milliseconds: 5 m in 1000 ms gives
        			// 5000·3.6/1000 = 18 km/h. The maximum only ever rises.
        			currentSpeedKmh = (float)((1000.0 *distance *3.6) / intervalMs);
        			if(currentSpeedKmh > maxSpeedKmh)
        				maxSpeedKmh = currentSpeedKmh;
        			
        			// The per-pass meters are added to the total. The average is total meters over
        			// total milliseconds scaled to km/h, so 100 m over 20000 ms gives 18 km/h.
        			totalDistance = round2((float)(totalDistance + speedMps));
        			averageSpeedKmh = (totalDistance * 1000 * 3.6f)/totalTimeMs;
        		}
        	}
        }
    }

    /**
     * Spherical law-of-cosines distance in meters on a sphere of radius 6378.137 km. Identical
     * points return 0 without calling acos, and the result is narrowed to float precision. A
     * 0.001° latitude change gives about 111.3 m.
     */
    public double computeDistance(BDLocation loc0, BDLocation loc1) {
        double R = 6378.137;
        double c = 0;
        double oLat = toRadians(loc0.getLatitude());
        double dLat = toRadians(loc1.getLatitude());
        double oLng = toRadians(loc0.getLongitude());
        double dLng = toRadians(loc1.getLongitude());
        if (oLat == dLat && oLng == dLng) {
            c = 0;
        } else {
            c = Math.acos(Math.sin(oLat) * Math.sin(dLat) + Math.cos(oLat) * Math.cos(dLat) * Math.cos(dLng - oLng));
        }
        c = (float)(c * R * 1000);
        return c;
    }

    private double toRadians(double degrees) {
        return (Math.PI * degrees) / 180;
    }

    public float getMaxSpeed() {
        return maxSpeedKmh;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Rounds to two decimals by formatting with Locale.US and parsing back, so 3.14159 becomes
     * 3.14; a parse failure yields 0.
     */
    private static float round2(float v){
        try {
            String msg = String.format(Locale.US, "%.2f%n", v);
            return Float.valueOf(msg);
        }catch (Exception ex){
            return 0;
        }
    }

    BDLocation currentLocation;
    BDLocation lastLocation;

    /**
     * Synchronized with the interval calculation in run, so the two timestamps are read as a pair.
     * The timestamp is taken when the fix arrives here.
     */
    public synchronized void updateLocation(BDLocation location) {
        currentLocation = location;
        previousTimeMs = currentTimeMs;
        currentTimeMs = System.currentTimeMillis();
    }

    public void setListener(LocationCallback listener) {
        this.listener = listener;
    }

    boolean tracking;

    /**
     * Enabling clears invalidCount so run returns to one-second timed waits. It does not notify
     * lock, so a loop already in an untimed wait stays there until the next notify.
     */
    public void setTracking(boolean tracking) {
        this.tracking = tracking;
        if(tracking)
        	invalidCount = 0;
    }

    public long getInterval() {
        return intervalMs;
    }

    public void reset() {
        speedMps = 0d;
        currentSpeedKmh = 0;
        intervalMs = 0;
        totalDistance = 0;
        totalTimeMs = 0;
        averageSpeedKmh = 0;
        maxSpeedKmh = 0;
    }

    public float getAverageSpeed() {
        return averageSpeedKmh;
    }

    public float getCurrentSpeed() {
        return currentSpeedKmh;
    }

    public BDLocation getCurrentLocation() {
        return currentLocation;
    }

    public Double getSpeedMps() {
        return speedMps;
    }

    public float getTotalDistance() {
        return totalDistance;
    }

    /**
     * Setting stopped and notifying lock lets run leave its loop after at most one more pass.
     */
    public void stop() {
        if(locationClient != null)
            locationClient.stop();

        if(locationManager != null)
            locationManager.removeGpsStatusListener(gpsListener);
        stopped = true;
        //停止更新的后台线程
        synchronized (lock){
            lock.notifyAll();
        }
    }

    @Override
    public void run() {
        while (!stopped){
            synchronized (lock) {
                try {
                    // While tracking with fewer than six invalid passes, wait at most one second
                    // for a fix. Otherwise wait until stop or the location handler notifies, which
                    // the handler does only while tracking.
                    if (tracking && invalidCount < 6)
                        lock.wait(1000);
                    else
                        lock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            synchronized (this) {
                // The interval is the gap between the last two fix arrivals, not the time since
                // the last pass, and it defaults to 1000 ms before a second fix arrives. A pass
                // with no new fix reuses the old gap against an unchanged fix, giving zero
                // distance.
                if(previousTimeMs >0) {
                    intervalMs = currentTimeMs - previousTimeMs;
                } else {
                    intervalMs = 1000;
                }
            }
            if(skipCount > 0){
               skipCount--;
               lastLocation = currentLocation;
               continue;
            }
            if(lastLocation!=null) {
                updateSpeed();
            }else if(currentLocation == null) {
            	//增加GPS侦听后依然为空，有可能手机没有GPS。
            	invalidCount++;
            }
            lastLocation = currentLocation;
            if(listener!=null)
                listener.onUpdate();//通知更新
        }
    }
}
