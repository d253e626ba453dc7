/*
 * Stores the ride's track as rows of the session's track_point table. addPoint appends one row per
 * location with the current time, getPoints reads them all back as LatLng, and clear empties the
 * table.
 */
package im.velnetro.colorful.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.mapapi.model.LatLng;

import im.velnetro.colorful.app.ColorfulApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The track of the ride in progress, point by point, until the next ride starts.
 */
public class TrackPointCache {

	private static final String TABLE = "track_point";
	private static TrackPointCache instance;

	public static synchronized TrackPointCache getInstance() {
		if (instance == null) {
			instance = new TrackPointCache();
		}
		return instance;
	}

	private SQLiteDatabase db() {
		return ColorfulApplication.getSessionDao().getDatabase();
	}

	public void addPoint(LatLng point) {
		ContentValues values = new ContentValues();
		values.put("latitude", point.latitude);
		values.put("longitude", point.longitude);
		// The time column is written, but getPoints reads only the coordinates.
		values.put("time", System.currentTimeMillis());
		db().insert(TABLE, null, values);
	}

	public List<LatLng> getPoints() {
		List<LatLng> points = new ArrayList<LatLng>();
		// Ordering by the _id key makes the list follow the order in which addPoint stored the
		// points.
		Cursor c = db().query(TABLE, new String[] { "latitude", "longitude" }, null, null, null, null, "_id ASC");
		try {
			while (c.moveToNext()) {
				points.add(new LatLng(c.getDouble(0), c.getDouble(1)));
			}
		} finally {
			c.close();
		}
		return points;
	}

	public void clear() {
		db().delete(TABLE, null, null);
	}
}
