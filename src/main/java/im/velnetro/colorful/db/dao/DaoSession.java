/*
 * Holds the schema of a login user's database as SQL plus a parallel list of table names, with
 * helpers that create or drop every table. An instance only wraps the open database in a CacheDao
 * and hands that out.
 */
package im.velnetro.colorful.db.dao;

import android.database.sqlite.SQLiteDatabase;

/**
 * Holds the open database of the login user and the DAO that reaches it.
 */
public class DaoSession {

	/**
	 * Each statement uses IF NOT EXISTS, so running the list on a database that already has some
	 * tables only adds the missing ones. The keys set the write rules of the DAOs: contact's
	 * UNIQUE (my_role_id, id) and json_store's (kind, owner, key) let replacing inserts overwrite,
	 * and local_club is keyed by club and role, while message and club_member have no unique key
	 * beyond a row id, so their writers must avoid duplicates themselves.
	 */
	private static final String[] TABLES = {
			"CREATE TABLE IF NOT EXISTS cache (key TEXT PRIMARY KEY, value TEXT)",
			"CREATE TABLE IF NOT EXISTS conversation (_id INTEGER PRIMARY KEY AUTOINCREMENT, role_id INTEGER NOT NULL,"
					+ " channel_id TEXT NOT NULL, name TEXT, avatar TEXT, type INTEGER, latest_msg_time INTEGER,"
					+ " latest_msg_desc TEXT, latest_msg_type INTEGER, unread_number INTEGER DEFAULT 0,"
					+ " is_notify INTEGER DEFAULT 1, top_order INTEGER DEFAULT 0, draft TEXT, at_msg_id_list TEXT,"
					+ " is_mentioned INTEGER DEFAULT 0, receive_role_id INTEGER, exist_in_channel_status INTEGER DEFAULT 0,"
					+ " is_group_saved_to_contact_list INTEGER DEFAULT 0, UNIQUE (role_id, channel_id))",
			"CREATE TABLE IF NOT EXISTS message (auto_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER, my_role_id INTEGER,"
					+ " cid TEXT, temp_id INTEGER, sender_uid INTEGER, type INTEGER, date INTEGER, text TEXT,"
					+ " is_unread INTEGER DEFAULT 0, is_show_send_time INTEGER DEFAULT 0,"
					+ " scope INTEGER, content TEXT)",
			"CREATE TABLE IF NOT EXISTS contact (_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER, my_role_id INTEGER,"
					+ " user_id INTEGER, nickename TEXT, img_path TEXT, title TEXT, interest_id INTEGER, level INTEGER,"
					+ " sex INTEGER, is_checked INTEGER DEFAULT 0, addtime INTEGER, source INTEGER, birthdate INTEGER,"
					+ " UNIQUE (my_role_id, id))",
			"CREATE TABLE IF NOT EXISTS apply_friend (id TEXT PRIMARY KEY, uid INTEGER, rid INTEGER, roleid INTEGER,"
					+ " cid INTEGER, club_name TEXT, nick_name TEXT, head_img TEXT, message TEXT, verify_code TEXT,"
					+ " level INTEGER, sex INTEGER, status INTEGER, syscode INTEGER, is_read INTEGER DEFAULT 0, time INTEGER)",
			"CREATE TABLE IF NOT EXISTS feed_notify (_id INTEGER PRIMARY KEY AUTOINCREMENT, rid INTEGER, feed_id INTEGER,"
					+ " feed_type INTEGER, type INTEGER, sender_id INTEGER, sender_name TEXT, sender_img TEXT,"
					+ " content TEXT, notify_desc TEXT, time INTEGER, is_read INTEGER DEFAULT 0)",
			"CREATE TABLE IF NOT EXISTS article_comment_notify (_id INTEGER PRIMARY KEY AUTOINCREMENT, to_rid INTEGER,"
					+ " comment_id INTEGER, type INTEGER, sender_id INTEGER, sender_name TEXT, sender_img TEXT, title TEXT,"
					+ " content TEXT, notify_desc TEXT, key_point TEXT, image TEXT, total_comment INTEGER, weight INTEGER,"
					+ " comment_time INTEGER, is_read INTEGER DEFAULT 0)",
			"CREATE TABLE IF NOT EXISTS upload_task (task_id INTEGER PRIMARY KEY, user_id INTEGER, role_id INTEGER, operate INTEGER,"
					+ " file_id INTEGER, file_name TEXT, file_path TEXT, remote_url TEXT, thumbnail_url TEXT, file_size INTEGER,"
					+ " play_time INTEGER, status INTEGER, create_time INTEGER)",
			"CREATE TABLE IF NOT EXISTS voice_cache (url TEXT PRIMARY KEY, path TEXT)",
			"CREATE TABLE IF NOT EXISTS role_news_count (role_id INTEGER PRIMARY KEY, count INTEGER DEFAULT 0,"
					+ " chat_count INTEGER DEFAULT 0)",
			"CREATE TABLE IF NOT EXISTS user_role (id INTEGER PRIMARY KEY, data TEXT, position INTEGER)",
			"CREATE TABLE IF NOT EXISTS cyc_record (id INTEGER PRIMARY KEY, uid TEXT, role_id INTEGER, t_dist REAL, max_speed REAL,"
					+ " ave_speed REAL, t_time INTEGER, up_load INTEGER DEFAULT 0)",
			"CREATE TABLE IF NOT EXISTS track_point (_id INTEGER PRIMARY KEY AUTOINCREMENT, latitude REAL,"
					+ " longitude REAL, time INTEGER)",
			"CREATE TABLE IF NOT EXISTS local_club (id INTEGER, roleid INTEGER, data TEXT, PRIMARY KEY (id, roleid))",
			"CREATE TABLE IF NOT EXISTS club_member (club_id INTEGER, data TEXT)",
			"CREATE TABLE IF NOT EXISTS json_store (kind TEXT, owner INTEGER, key TEXT, data TEXT, PRIMARY KEY (kind, owner, key))" };

	/**
	 * Must name every table created in TABLES; a table left out survives a drop, and the next
	 * createAllTables would keep its old columns because IF NOT EXISTS skips it. Both arrays now
	 * hold the same 16 tables.
	 */
	private static final String[] TABLE_NAMES = { "cache", "conversation", "message", "contact", "apply_friend",
			"feed_notify", "article_comment_notify", "upload_task", "voice_cache", "role_news_count", "user_role",
			"cyc_record", "track_point", "local_club", "club_member", "json_store" };

	private final CacheDao cacheDao;

	/**
	 * Only wraps the database; creating the tables is left to createAllTables.
	 */
	public DaoSession(SQLiteDatabase db) {
		this.cacheDao = new CacheDao(db);
	}

	public CacheDao getCacheDao() {
		return cacheDao;
	}

	/**
	 * Statements run in array order, each as its own execSQL call, with no transaction opened
	 * here.
	 */
	static void createAllTables(SQLiteDatabase db) {
		for (String sql : TABLES) {
			db.execSQL(sql);
		}
	}

	/**
	 * Uses IF EXISTS, so dropping on a database that lacks some tables does not throw.
	 */
	static void dropAllTables(SQLiteDatabase db) {
		for (String table : TABLE_NAMES) {
			db.execSQL("DROP TABLE IF EXISTS " + table);
		}
	}
}
