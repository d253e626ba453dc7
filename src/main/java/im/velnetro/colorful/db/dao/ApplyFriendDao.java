/*
 * Keeps incoming requests in the SQLite table apply_friend and tells registered listeners about
 * added ones. save writes a row stamped with the current time. queryByUserId reads one role's rows
 * back, ordered by that stamp. markAccepted, updateAllBeUnreadToReaded and updateSenderProfile
 * change matching rows in place, and getUnreadCount counts unread rows across all roles. The
 * singleton holds only the listener list; each call fetches the database afresh.
 */
package im.velnetro.colorful.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.ApplyFriend;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Requests to my roles (friend, club, recommendation). A request comes in waiting (status 1) and
 * unread; accepting it sets status 3; opening the list marks all read.
 */
public class ApplyFriendDao {

	private static final String TABLE = "apply_friend";
	private static ApplyFriendDao instance;

	/**
	 * CopyOnWriteArrayList lets notifyAdded iterate while a listener adds or removes itself
	 * without a ConcurrentModificationException. The loop sees the list as it was when iteration
	 * began.
	 */
	private final List<ApplyFriendListener> listeners = new CopyOnWriteArrayList<ApplyFriendListener>();

	/**
	 * synchronized so that two threads calling it first at the same time cannot each build an
	 * instance.
	 */
	public static synchronized ApplyFriendDao getInstance() {
		if (instance == null) {
			instance = new ApplyFriendDao();
		}
		return instance;
	}

	/**
	 * Fetched on every call, so it is whatever database the session DAO holds at that moment.
	 */
	private SQLiteDatabase db() {
		return ColorfulApplication.getSessionDao().getDatabase();
	}

	public void addListener(ApplyFriendListener listener) {
		// The contains check keeps a listener from being added twice and so being told twice per
		// notice.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(ApplyFriendListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Runs the listeners on the calling thread. save does not call it.
	 */
	public void notifyAdded(ApplyFriend applyFriend) {
		for (ApplyFriendListener listener : listeners) {
			listener.onApplyFriendChanged(applyFriend);
		}
	}

	/**
	 * Stores the request; one with the same id replaces the stored one.
	 */
	public void save(ApplyFriend applyFriend) {
		ContentValues values = new ContentValues();
		values.put("id", applyFriend.getId());
		values.put("uid", applyFriend.getUid());
		values.put("rid", applyFriend.getRid());
		values.put("roleid", applyFriend.getRoleid());
		values.put("cid", applyFriend.getCid());
		values.put("club_name", applyFriend.getClubName());
		values.put("nick_name", applyFriend.getNickName());
		values.put("head_img", applyFriend.getHeadImg());
		values.put("message", applyFriend.getMessage());
		values.put("verify_code", applyFriend.getVerifyCode());
		values.put("level", applyFriend.getLevel());
		values.put("sex", applyFriend.getSex());
		values.put("status", applyFriend.getStatus());
		values.put("syscode", applyFriend.getSyscode());
		values.put("is_read", applyFriend.getIsRead());
		// The stamp is the moment of saving, not a value from the request, so a request saved
		// again moves to the top of queryByUserId's newest-first order.
		values.put("time", System.currentTimeMillis());
		// CONFLICT_REPLACE deletes the old row with the same key and inserts the new one, so every
		// column, is_read and status included, takes the new values.
		db().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public void delete(ApplyFriend applyFriend) {
		// Matches by id alone, whichever role the row belongs to.
		db().delete(TABLE, "id = ?", new String[] { applyFriend.getId() });
	}

	/**
	 * The requests to the role, newest first.
	 */
	public List<ApplyFriend> queryByUserId(long roleId) {
		List<ApplyFriend> requests = new ArrayList<ApplyFriend>();
		Cursor c = db().query(TABLE, null, "roleid = ?", new String[] { String.valueOf(roleId) }, null, null,
				"time DESC");
		try {
			while (c.moveToNext()) {
				ApplyFriend a = new ApplyFriend();
				a.setId(c.getString(c.getColumnIndexOrThrow("id")));
				a.setUid(c.getLong(c.getColumnIndexOrThrow("uid")));
				a.setRid(c.getLong(c.getColumnIndexOrThrow("rid")));
				a.setRoleid(c.getLong(c.getColumnIndexOrThrow("roleid")));
				a.setCid(c.getLong(c.getColumnIndexOrThrow("cid")));
				a.setClubName(c.getString(c.getColumnIndexOrThrow("club_name")));
				a.setNickName(c.getString(c.getColumnIndexOrThrow("nick_name")));
				a.setHeadImg(c.getString(c.getColumnIndexOrThrow("head_img")));
				a.setMessage(c.getString(c.getColumnIndexOrThrow("message")));
				a.setVerifyCode(c.getString(c.getColumnIndexOrThrow("verify_code")));
				a.setLevel(c.getInt(c.getColumnIndexOrThrow("level")));
				a.setSex(c.getInt(c.getColumnIndexOrThrow("sex")));
				a.setStatus(c.getInt(c.getColumnIndexOrThrow("status")));
				a.setSyscode(c.getInt(c.getColumnIndexOrThrow("syscode")));
				a.setIsRead(c.getInt(c.getColumnIndexOrThrow("is_read")) != 0);
				requests.add(a);
			}
		} finally {
			c.close();
		}
		return requests;
	}

	/**
	 * The requester (uid, role rid) is now a friend of my role: its requests are accepted.
	 */
	public void markAccepted(Long uid, long rid, long myRoleId) {
		ContentValues values = new ContentValues();
		// The update matches all three ids, so the same requester's requests to another of my
		// roles keep their status.
		values.put("status", 3);
		db().update(TABLE, values, "uid = ? AND rid = ? AND roleid = ?",
				new String[] { String.valueOf(uid), String.valueOf(rid), String.valueOf(myRoleId) });
	}

	public long getUnreadCount() {
		// Counts unread rows of every role, not of one; returns 0 if the cursor has no row.
		Cursor c = db().rawQuery("SELECT COUNT(*) FROM apply_friend WHERE is_read = 0", null);
		try {
			return c.moveToFirst() ? c.getLong(0) : 0;
		} finally {
			c.close();
		}
	}

	public void updateAllBeUnreadToReaded() {
		ContentValues values = new ContentValues();
		// ContentValues stores a Boolean true as 1, and is_read = 0 is what the unread count and
		// the WHERE clause below test against.
		values.put("is_read", true);
		db().update(TABLE, values, "is_read = 0", null);
	}

	/**
	 * A role changed its nickname or avatar: its stored requests show the new ones.
	 */
	public void updateSenderProfile(long rid, String nickName, String headImg) {
		ContentValues values = new ContentValues();
		values.put("nick_name", nickName);
		values.put("head_img", headImg);
		// Matches on rid, the requester's role, across all of my roles.
		db().update(TABLE, values, "rid = ?", new String[] { String.valueOf(rid) });
	}
}
