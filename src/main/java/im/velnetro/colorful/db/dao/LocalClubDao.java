/*
 * Caches clubs as whole JSON objects in local_club, one row per club and role, and each club's
 * member list as one JSON array in club_member. Reads that go by role use the current role at call
 * time, and all work goes to the session database.
 */
package im.velnetro.colorful.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.reflect.TypeToken;
import com.velnetro.api.domain.ClubMember;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.LocalClub;
import im.velnetro.colorful.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The clubs my roles belong to (one row a club and role), and the members of a club.
 */
public class LocalClubDao {

	private static final String TABLE = "local_club";

	private static SQLiteDatabase db() {
		return ColorfulApplication.getSessionDao().getDatabase();
	}

	/**
	 * The primary key (id, roleid) makes CONFLICT_REPLACE overwrite; the replacing insert gives
	 * the row a new rowid, so a re-saved club sorts after the others in findAll.
	 */
	public static void save(LocalClub club) {
		ContentValues values = new ContentValues();
		values.put("id", club.getId());
		values.put("roleid", club.getRoleid());
		values.put("data", GsonUtils.toJson(club));
		db().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/**
	 * Only the JSON changes and the row keeps its place; with no matching row nothing is written,
	 * unlike save.
	 */
	public static void update(LocalClub club) {
		ContentValues values = new ContentValues();
		values.put("data", GsonUtils.toJson(club));
		db().update(TABLE, values, "id = ? AND roleid = ?",
				new String[] { String.valueOf(club.getId()), String.valueOf(club.getRoleid()) });
	}

	public static void deleteClub(long clubId, long roleId) {
		db().delete(TABLE, "id = ? AND roleid = ?", new String[] { String.valueOf(clubId), String.valueOf(roleId) });
	}

	public static void deleteByRoleId(long roleId) {
		db().delete(TABLE, "roleid = ?", new String[] { String.valueOf(roleId) });
	}

	/**
	 * The clubs of the current role.
	 */
	public static List<LocalClub> findAll() {
		return query("roleid = ?", new String[] { String.valueOf(ColorfulApplication.getCurrentUserRole().getId()) });
	}

	/**
	 * The club's rows, one for each of my roles in it.
	 */
	public static List<LocalClub> findByClubId(long clubId) {
		return query("id = ?", new String[] { String.valueOf(clubId) });
	}

	private static List<LocalClub> query(String selection, String[] args) {
		List<LocalClub> clubs = new ArrayList<LocalClub>();
		// Only the data column is read; id and roleid come back from the JSON.
		Cursor c = db().query(TABLE, new String[] { "data" }, selection, args, null, null, "rowid ASC");
		try {
			while (c.moveToNext()) {
				clubs.add(GsonUtils.gson.fromJson(c.getString(0), LocalClub.class));
			}
		} finally {
			c.close();
		}
		return clubs;
	}

	public static List<ClubMember> getMembers(long clubId) {
		List<ClubMember> members = new ArrayList<ClubMember>();
		Cursor c = db().query("club_member", new String[] { "data" }, "club_id = ?", new String[] { String.valueOf(clubId) }, null, null,
				"rowid ASC");
		try {
			// Only the oldest row of the club is used, so a new list shows only when deleteMembers
			// ran before insertMembers.
			if (c.moveToFirst()) {
				// The TypeToken carries the generic List type that fromJson needs to build
				// ClubMember elements.
				List<ClubMember> stored = GsonUtils.gson.fromJson(c.getString(0), new TypeToken<List<ClubMember>>() {
				}.getType());
				members.addAll(stored);
			}
		} finally {
			c.close();
		}
		return members;
	}

	public static void deleteMembers(long clubId) {
		db().delete("club_member", "club_id = ?", new String[] { String.valueOf(clubId) });
	}

	/**
	 * Appends a row, since club_member has no key; the whole list is stored as one JSON array.
	 */
	public static void insertMembers(List<ClubMember> members, long clubId) {
		ContentValues values = new ContentValues();
		values.put("club_id", clubId);
		values.put("data", GsonUtils.toJson(members));
		db().insert("club_member", null, values);
	}
}
