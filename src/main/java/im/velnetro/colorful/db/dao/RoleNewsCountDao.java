/*
 * Keeps two session tables. role_news_count holds one row per role with its news and chat counts;
 * user_role holds each role's JSON with a position column that fixes the order loadUserRoles
 * returns. Counts are accumulated by reading the stored row and writing the sum back with a
 * replacing insert. Roles are written one by one, in place or after the highest position, or all
 * at once in one transaction.
 */
package im.velnetro.colorful.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velnetro.api.domain.UserRole;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.RoleNewsCount;
import im.velnetro.colorful.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The login user's roles, in their order, and the news counted for each role.
 */
public class RoleNewsCountDao {

	private static SQLiteDatabase db() {
		return ColorfulApplication.getSessionDao().getDatabase();
	}

	/**
	 * Adds the given counts to the role's stored ones.
	 */
	public static void add(RoleNewsCount delta) {
		RoleNewsCount stored = getByRoleId(delta.getRoleId());
		if (stored != null) {
			// The sums are written into the caller's delta object itself, so after the call it
			// holds the totals: stored 3 and 1 plus a delta of 2 and 0 leaves it at 5 and 1.
			delta.setCount(stored.getCount() + delta.getCount());
			delta.setChatCount(stored.getChatCount() + delta.getChatCount());
		}
		save(delta);
	}

	public static void save(RoleNewsCount roleNewsCount) {
		ContentValues values = new ContentValues();
		values.put("role_id", roleNewsCount.getRoleId());
		values.put("count", roleNewsCount.getCount());
		values.put("chat_count", roleNewsCount.getChatCount());
		// Replace on conflict lets one call both create and overwrite a role's row, which add
		// relies on to store the summed counts.
		db().insertWithOnConflict("role_news_count", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public static RoleNewsCount getByRoleId(long roleId) {
		Cursor c = db().query("role_news_count", null, "role_id = ?", new String[] { String.valueOf(roleId) }, null, null,
				null);
		try {
			if (!c.moveToFirst()) {
				return null;
			}
			RoleNewsCount roleNewsCount = new RoleNewsCount();
			roleNewsCount.setRoleId(roleId);
			roleNewsCount.setCount(c.getInt(c.getColumnIndexOrThrow("count")));
			roleNewsCount.setChatCount(c.getInt(c.getColumnIndexOrThrow("chat_count")));
			return roleNewsCount;
		} finally {
			c.close();
		}
	}

	/**
	 * The stored roles in their stored order.
	 */
	public static List<UserRole> loadUserRoles() {
		List<UserRole> roles = new ArrayList<UserRole>();
		Cursor c = db().query("user_role", new String[] { "data" }, null, null, null, null, "position ASC");
		try {
			while (c.moveToNext()) {
				roles.add(GsonUtils.gson.fromJson(c.getString(0), UserRole.class));
			}
		} finally {
			c.close();
		}
		return roles;
	}

	/**
	 * Rewrites a stored role in its place.
	 */
	public static void saveUserRole(UserRole role) {
		ContentValues values = new ContentValues();
		values.put("data", GsonUtils.toJson(role));
		// Only the JSON is rewritten: a role without a row is not added here, and its position is
		// untouched.
		db().update("user_role", values, "id = ?", new String[] { String.valueOf(role.getId()) });
	}

	/**
	 * Stores the role after the others (or rewrites it where it is).
	 */
	public static void insertUserRole(UserRole role) {
		// The next position is one past the highest, or 0 on an empty table, since MAX gives null
		// there and COALESCE turns it into -1: positions 0, 1 and 2 give 3.
		Cursor c = db().rawQuery("SELECT COALESCE(MAX(position), -1) + 1 FROM user_role", null);
		int position;
		try {
			c.moveToFirst();
			position = c.getInt(0);
		} finally {
			c.close();
		}
		ContentValues values = new ContentValues();
		values.put("data", GsonUtils.toJson(role));
		// The update runs first so a role already stored keeps its position; only when no row
		// matched are the id and the computed position added for the insert.
		if (db().update("user_role", values, "id = ?", new String[] { String.valueOf(role.getId()) }) == 0) {
			values.put("id", role.getId());
			values.put("position", position);
			db().insert("user_role", null, values);
		}
	}

	/**
	 * Replaces the stored roles with the list, in its order; null leaves none.
	 */
	public static void saveUserRoles(List<UserRole> roles) {
		SQLiteDatabase db = db();
		// The delete and the inserts commit together: without setTransactionSuccessful before
		// endTransaction, all of it rolls back and the old roles stay.
		db.beginTransaction();
		try {
			db.delete("user_role", null, null);
			if (roles != null) {
				for (int i = 0; i < roles.size(); i++) {
					ContentValues values = new ContentValues();
					values.put("id", roles.get(i).getId());
					values.put("data", GsonUtils.toJson(roles.get(i)));
					values.put("position", i);
					db.insert("user_role", null, values);
				}
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
}
