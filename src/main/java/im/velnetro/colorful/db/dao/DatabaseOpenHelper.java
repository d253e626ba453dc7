/*
 * Creates the full schema when SQLiteOpenHelper finds a new database file at version 1; since
 * onUpgrade stays abstract here, each concrete subclass decides what a version change does.
 */
package im.velnetro.colorful.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens one user's database file and creates its tables.
 */
public abstract class DatabaseOpenHelper extends SQLiteOpenHelper {

	public static final int SCHEMA_VERSION = 1;

	public DatabaseOpenHelper(Context context, String name, CursorFactory factory) {
		super(context, name, factory, SCHEMA_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		DaoSession.createAllTables(db);
	}
}
