package im.velnetro.colorful.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import im.velnetro.colorful.app.ColorfulApplication;

import java.io.File;

/**
 * Where a downloaded file (voice, image, video) of a server URL lies on this device.
 */
public class VoiceCacheDao {

	private static final String TABLE = "voice_cache";

	private static SQLiteDatabase db() {
		return ColorfulApplication.getSessionDao().getDatabase();
	}

	public static void saveFilePath(String serverUrl, String localPath) {
		ContentValues values = new ContentValues();
		values.put("url", serverUrl);
		values.put("path", localPath);
		db().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/**
	 * The local copy of the URL, or null when none was saved or the file is gone.
	 */
	public static String getLocalPathByServerUrl(String serverUrl) {
		if (serverUrl == null) {
			return null;
		}
		Cursor cursor = db().query(TABLE, new String[] { "path" }, "url = ?", new String[] { serverUrl }, null, null, null);
		try {
			if (cursor.moveToFirst()) {
				String path = cursor.getString(0);
				if (path != null && new File(path).exists()) {
					return path;
				}
			}
			return null;
		} finally {
			cursor.close();
		}
	}
}
