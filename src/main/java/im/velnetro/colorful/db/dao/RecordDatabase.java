/*
 * Keeps ride records in the session's SQLite table "cyc_record" behind one lazily created shared
 * instance. Writes turn a CycRecordInfo into column values through toValues. Every read goes
 * through one query helper that orders by id descending and rebuilds each row into a
 * CycRecordInfo, so single lookups and pages come back in the same shape.
 */
package im.velnetro.colorful.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.CycRecordInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The cycling rides of the login user, newest first.
 */
public class RecordDatabase {

	private static final String TABLE = "cyc_record";
	private static RecordDatabase instance;

	public static synchronized RecordDatabase getInstance() {
		if (instance == null) {
			instance = new RecordDatabase();
		}
		return instance;
	}

	/**
	 * The database is looked up from the session dao on every call rather than kept, so each
	 * operation works on whatever database the session holds at that moment.
	 */
	private SQLiteDatabase db() {
		return ColorfulApplication.getSessionDao().getDatabase();
	}

	/**
	 * Stores the ride; answers its row id, or -1 when it could not be stored.
	 */
	public Long insert(CycRecordInfo info) {
		return db().insert(TABLE, null, toValues(info));
	}

	public void update(CycRecordInfo info) {
		db().update(TABLE, toValues(info), "id = ?", new String[] { String.valueOf(info.getId()) });
	}

	public void delete(long id) {
		db().delete(TABLE, "id = ?", new String[] { String.valueOf(id) });
	}

	public CycRecordInfo queryById(long id) {
		List<CycRecordInfo> records = query("id = ?", new String[] { String.valueOf(id) }, null);
		return records.isEmpty() ? null : records.get(0);
	}

	/**
	 * SQLite reads the limit "offset,count" as skip-then-take: count 20 with offset 40 gives
	 * "40,20", which returns the 41st to 60th newest rides.
	 */
	public List<CycRecordInfo> queryRecords(int count, int offset) {
		return query(null, null, offset + "," + count);
	}

	private List<CycRecordInfo> query(String selection, String[] args, String limit) {
		List<CycRecordInfo> records = new ArrayList<CycRecordInfo>();
		Cursor c = db().query(TABLE, null, selection, args, null, null, "id DESC", limit);
		try {
			while (c.moveToNext()) {
				// up_load is stored as an integer, and any nonzero value reads back as true.
				records.add(new CycRecordInfo(c.getLong(c.getColumnIndexOrThrow("id")), c.getString(c.getColumnIndexOrThrow("uid")),
						c.getLong(c.getColumnIndexOrThrow("role_id")), c.getDouble(c.getColumnIndexOrThrow("t_dist")),
						c.getDouble(c.getColumnIndexOrThrow("max_speed")), c.getDouble(c.getColumnIndexOrThrow("ave_speed")),
						c.getLong(c.getColumnIndexOrThrow("t_time")), c.getInt(c.getColumnIndexOrThrow("up_load")) != 0));
			}
		} finally {
			c.close();
		}
		return records;
	}

	private static ContentValues toValues(CycRecordInfo info) {
		ContentValues values = new ContentValues();
		values.put("id", info.getId());
		values.put("uid", info.getUid());
		values.put("role_id", info.getRoleId());
		values.put("t_dist", info.getTDist());
		values.put("max_speed", info.getMaxSpeed());
		values.put("ave_speed", info.getAveSpeed());
		values.put("t_time", info.getTTime());
		values.put("up_load", info.getUpLoad());
		return values;
	}
}
