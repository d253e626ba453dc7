package im.velnetro.colorful.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

/**
 * The app's open helper: a newer schema drops the old tables and creates them again.
 */
public class VelnetroOpenHelper extends DatabaseOpenHelper {

	public VelnetroOpenHelper(Context context, String name, CursorFactory factory) {
		super(context, name, factory);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		DaoSession.dropAllTables(db);
		onCreate(db);
	}
}
