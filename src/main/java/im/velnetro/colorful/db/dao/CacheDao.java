/*
 * Reads and writes single text values by key in the cache table, and exposes the database it was
 * built with.
 */
package im.velnetro.colorful.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Key/value cache of the login user's database; the DAOs reach the database through it.
 */
public class CacheDao {

	private final SQLiteDatabase db;

	public CacheDao(SQLiteDatabase db) {
		this.db = db;
	}

	public SQLiteDatabase getDatabase() {
		return db;
	}

	public String get(String key) {
		Cursor cursor = db.query("cache", new String[] { "value" }, "key = ?", new String[] { key }, null, null, null);
		try {
			// Null both when no row has the key and when the stored value itself is null.
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}

	/**
	 * The key column is the primary key, so CONFLICT_REPLACE overwrites an earlier value for the
	 * same key.
	 */
	public void put(String key, String value) {
		ContentValues values = new ContentValues();
		values.put("key", key);
		values.put("value", value);
		db.insertWithOnConflict("cache", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}
}
