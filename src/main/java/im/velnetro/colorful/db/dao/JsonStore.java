package im.velnetro.colorful.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import im.velnetro.colorful.app.ColorfulApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of JSON kept for the DAOs of cached API data: each of a kind, an owner (a role) and a key.
 */
final class JsonStore {

	private static final String TABLE = "json_store";

	private static SQLiteDatabase db() {
		return ColorfulApplication.getSessionDao().getDatabase();
	}

	static void put(String kind, long owner, String key, String data) {
		ContentValues values = new ContentValues();
		values.put("kind", kind);
		values.put("owner", owner);
		values.put("key", key);
		values.put("data", data);
		db().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	static String get(String kind, long owner, String key) {
		Cursor c = db().query(TABLE, new String[] { "data" }, "kind = ? AND owner = ? AND key = ?",
				new String[] { kind, String.valueOf(owner), key }, null, null, null);
		try {
			return c.moveToFirst() ? c.getString(0) : null;
		} finally {
			c.close();
		}
	}

	/**
	 * The owner's rows of the kind whose key is like the pattern, in the order they were stored.
	 */
	static List<String> list(String kind, long owner, String keyPattern) {
		Cursor c = db().query(TABLE, new String[] { "data" }, "kind = ? AND owner = ? AND key LIKE ?",
				new String[] { kind, String.valueOf(owner), keyPattern }, null, null, "rowid ASC");
		return read(c);
	}

	static List<String> keys(String kind, long owner) {
		Cursor c = db().query(TABLE, new String[] { "key" }, "kind = ? AND owner = ?", new String[] { kind, String.valueOf(owner) },
				null, null, "rowid ASC");
		return read(c);
	}

	/**
	 * The first row of the kind, of any owner, whose data contains the text.
	 */
	static String findContaining(String kind, String text) {
		Cursor c = db().query(TABLE, new String[] { "data" }, "kind = ? AND instr(data, ?) > 0", new String[] { kind, text },
				null, null, "rowid ASC", "1");
		List<String> found = read(c);
		return found.isEmpty() ? null : found.get(0);
	}

	static void delete(String kind, long owner, String keyPattern) {
		db().delete(TABLE, "kind = ? AND owner = ? AND key LIKE ?", new String[] { kind, String.valueOf(owner), keyPattern });
	}

	/**
	 * Deletes the rows of the kind with the key, of every owner.
	 */
	static void deleteKey(String kind, String key) {
		db().delete(TABLE, "kind = ? AND key = ?", new String[] { kind, key });
	}

	private static List<String> read(Cursor c) {
		List<String> rows = new ArrayList<String>();
		try {
			while (c.moveToNext()) {
				rows.add(c.getString(0));
			}
		} finally {
			c.close();
		}
		return rows;
	}
}
