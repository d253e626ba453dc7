/*
 * Follows GPS engine events for LocationTracker: start and stop set its status. Each satellite
 * update grades the fix by how many satellites were used in it, and posts message 4353 to the
 * tracker's handler only when the grade flips.
 */
package im.velnetro.colorful.location;

import android.location.GpsSatellite;
import android.location.GpsStatus;

import java.util.Iterator;

class GpsStatusHandler implements GpsStatus.Listener {

	final LocationTracker tracker;

	GpsStatusHandler(LocationTracker tracker) {
		this.tracker = tracker;
	}

	@Override
	public void onGpsStatusChanged(int event) {
		switch (event) {
		// 定位启动
		case GpsStatus.GPS_EVENT_STARTED:
			tracker.status = TrackerStatus.RUNING;
			break;
		// 卫星状态改变
		case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
			// 获取当前状态
			GpsStatus gpsStatus=tracker.locationManager.getGpsStatus(null);
			// 获取卫星最大颗数
			int maxSatellites = gpsStatus.getMaxSatellites();
			Iterator<GpsSatellite> it = gpsStatus.getSatellites().iterator();
			int count = 0;
			// Counts the satellites used in the fix; the bound on count ends the scan once the
			// count passes the reported maximum.
			while (it.hasNext() && count <= maxSatellites) {
				GpsSatellite gpsStatusItem = it.next();
				if (gpsStatusItem.usedInFix())
					count++;
			}
			// Four or more used satellites mark the state VALID, fewer mark it INVALID. For
			// example, 3 used after VALID switches to INVALID and sends one message, and a further
			// update with 3 sends nothing.
			if (count >= 4 )
			{
				if (tracker.status != TrackerStatus.VALID) {
					tracker.status = TrackerStatus.VALID;
					if (tracker.handler != null)
						tracker.handler.sendEmptyMessage(4353);
				}
			} else {
				if (tracker.status != TrackerStatus.INVALID) {
					tracker.status = TrackerStatus.INVALID;
					if (tracker.handler != null)
						tracker.handler.sendEmptyMessage(4353);
				}
			}

			break;
		// 定位结束
		case GpsStatus.GPS_EVENT_STOPPED:
			tracker.status = TrackerStatus.END;
			break;
		}
	}

}
