/*
 * Stores chat messages in the message table of the session database, keeping the whole content as
 * JSON next to columns used for lookups. A message is found by role id, channel id (cid) and temp
 * id; save rewrites that row or inserts a new one, and the readers rebuild messages from the
 * scalar columns plus the JSON. Paging goes by auto_id, the insertion order.
 */
package im.velnetro.colorful.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.bean.MessageBody;
import im.velnetro.colorful.bean.MessageContent;
import im.velnetro.colorful.bean.MessageObj;
import im.velnetro.colorful.db.bean.LocalMessageObj;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.GsonUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The chat messages of each of my roles, one row a message, keyed by role, channel and temp id.
 */
public class MessageDao {

	private static final String TABLE = "message";
	private static final String CHANNEL = "my_role_id = ? AND cid = ?";
	private static final String KEY = "my_role_id = ? AND cid = ? AND temp_id = ?";
	/**
	 * Page size for getOlderMessages and getNewerMessages.
	 */
	private static final int PAGE_SIZE = 10;

	private static SQLiteDatabase db() {
		return ColorfulApplication.getSessionDao().getDatabase();
	}

	private static String[] channel(long roleId, String cid) {
		return new String[] { String.valueOf(roleId), cid };
	}

	/**
	 * Inserts the message, or rewrites the stored one with the same role, channel and temp id.
	 */
	public static void save(MessageObj msg) {
		// The table has no unique key on these three columns, so updating first and inserting only
		// when no row matched is what keeps one row per message; the new row id goes into
		// msg.autoID, and it is -1 if the insert failed.
		ContentValues values = toValues(msg);
		// msg.content must be set, since the channel and the temp id come from it.
		String[] key = { String.valueOf(msg.myRoleId), msg.content.cid, String.valueOf(msg.content.tempID) };
		if (db().update(TABLE, values, KEY, key) == 0) {
			msg.autoID = db().insert(TABLE, null, values);
		}
	}

	/**
	 * All saves run between beginTransaction and endTransaction; an exception leaves the
	 * transaction unmarked.
	 */
	public static void saveAll(List<MessageObj> messages) {
		SQLiteDatabase db = db();
		db.beginTransaction();
		try {
			for (MessageObj msg : messages) {
				save(msg);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	public static void saveLocalMessage(LocalMessageObj local) {
		MessageObj msg = new MessageObj();
		msg.id = local.getId();
		msg.myRoleId = local.getMyRoleId();
		msg.date = local.getDate();
		msg.isUnRead = local.getIsUnRead();
		msg.content = new MessageContent();
		msg.content.cid = local.getCid();
		// The local time serves both as temp id and as body time, so findLatest can map temp_id
		// back to it.
		msg.content.tempID = local.getTime();
		msg.content.body = new MessageBody();
		msg.content.body.type = local.getType();
		msg.content.body.text = local.getText();
		msg.content.body.time = local.getTime();
		msg.content.body.isShowSendTime = local.getIsShowSendTime();
		save(msg);
	}

	/**
	 * Rewrites a stored message; a message not stored stays unstored.
	 */
	public static void update(MessageObj msg) {
		db().update(TABLE, toValues(msg), KEY,
				new String[] { String.valueOf(msg.myRoleId), msg.content.cid, String.valueOf(msg.content.tempID) });
	}

	public static void updateReadState(MessageObj msg) {
		ContentValues values = new ContentValues();
		values.put("is_unread", msg.isUnRead);
		db().update(TABLE, values, KEY,
				new String[] { String.valueOf(msg.myRoleId), msg.content.cid, String.valueOf(msg.content.tempID) });
	}

	/**
	 * Matches by temp id alone, over every role and channel; the flags live inside the content
	 * JSON, so each row is rewritten through update.
	 */
	public static void markSendFailed(long tempId) {
		Cursor cursor = db().query(TABLE, null, "temp_id = ?", new String[] { String.valueOf(tempId) }, null, null, null);
		List<MessageObj> messages = readAll(cursor);
		for (MessageObj msg : messages) {
			msg.content.body.isSendingSuccess = false;
			msg.content.body.isShowFailureIcon = true;
			update(msg);
		}
	}

	public static void deleteMessage(Long myRoleId, String cid, long tempId) {
		db().delete(TABLE, KEY, new String[] { String.valueOf(myRoleId), cid, String.valueOf(tempId) });
	}

	public static void deleteByTempId(long tempId) {
		db().delete(TABLE, "temp_id = ?", new String[] { String.valueOf(tempId) });
	}

	public static void deleteMessages(long roleId, String cid) {
		db().delete(TABLE, CHANNEL, channel(roleId, cid));
	}

	/**
	 * A role changed its nickname or avatar: the stored messages it sent show the new ones.
	 */
	public static void updateSenderProfile(long senderRoleId, String nickName, String avatar) {
		// Reads the whole table, for all roles and channels, since the sender is only inside the
		// content JSON; the cost grows with the number of stored messages.
		Cursor cursor = db().query(TABLE, null, null, null, null, null, null);
		for (MessageObj msg : readAll(cursor)) {
			if (msg.content.sender != null && msg.content.sender.roleID != null
					&& msg.content.sender.roleID.longValue() == senderRoleId) {
				msg.content.sender.nick_name = nickName;
				msg.content.sender.avatar = avatar;
				update(msg);
			}
		}
	}

	public static void clear() {
		db().delete(TABLE, null, null);
	}

	public static LocalMessageObj findLatest(long roleId, String cid) {
		// Ties on date go to the later-inserted row; the result is built from the columns only,
		// not from the JSON.
		Cursor cursor = db().query(TABLE, null, CHANNEL, channel(roleId, cid), null, null, "date DESC, auto_id DESC", "1");
		try {
			if (!cursor.moveToFirst()) {
				return null;
			}
			LocalMessageObj local = new LocalMessageObj();
			local.setId(cursor.getLong(cursor.getColumnIndexOrThrow("id")));
			local.setMyRoleId(roleId);
			local.setCid(cid);
			local.setType(cursor.getInt(cursor.getColumnIndexOrThrow("type")));
			local.setText(cursor.getString(cursor.getColumnIndexOrThrow("text")));
			local.setDate(cursor.getLong(cursor.getColumnIndexOrThrow("date")));
			local.setTime(cursor.getLong(cursor.getColumnIndexOrThrow("temp_id")));
			local.setIsUnRead(cursor.getInt(cursor.getColumnIndexOrThrow("is_unread")) != 0);
			local.setIsShowSendTime(cursor.getInt(cursor.getColumnIndexOrThrow("is_show_send_time")) != 0);
			return local;
		} finally {
			cursor.close();
		}
	}

	/**
	 * A message shows its send time when it is the channel's first, or when more than three
	 * minutes passed since the latest stored one.
	 */
	public static boolean needShowSendTime(long time, String cid, long roleId) {
		LocalMessageObj latest = findLatest(roleId, cid);
		// With no stored message the answer is true without calling AppHelper.
		return latest == null || AppHelper.isIntervalExceeded(time, latest.getDate());
	}

	public static int getUnreadCount(long roleId, String cid) {
		// Counts is_unread = 1, which is how toValues stores a true isUnRead.
		Cursor cursor = db().rawQuery("SELECT COUNT(*) FROM message WHERE my_role_id = ? AND cid = ? AND is_unread = 1",
				channel(roleId, cid));
		try {
			return cursor.moveToFirst() ? cursor.getInt(0) : 0;
		} finally {
			cursor.close();
		}
	}

	/**
	 * Those of the given server ids that are stored already.
	 */
	public static List<Long> findExistingIds(List<Long> ids) {
		List<Long> existing = new ArrayList<Long>();
		for (Long id : ids) {
			// One query per id, not limited to a role or channel; the result keeps the input
			// order, and an id given twice appears twice.
			Cursor cursor = db().query(TABLE, new String[] { "id" }, "id = ?", new String[] { String.valueOf(id) }, null,
					null, null, "1");
			try {
				if (cursor.moveToFirst()) {
					existing.add(id);
				}
			} finally {
				cursor.close();
			}
		}
		return existing;
	}

	/**
	 * Up to count messages in sent order from the server id firstId on (-1: from the first),
	 * leaving out those whose row ids are given.
	 */
	public static List<MessageObj> getMessages(long roleId, String cid, long firstId, int count, List<Long> excludedAutoIds) {
		// The firstId filter is on server id but the order is auto_id; every matching row is read
		// and parsed before the count applies.
		Cursor cursor = firstId < 0
				? db().query(TABLE, null, CHANNEL, channel(roleId, cid), null, null, "auto_id ASC")
				: db().query(TABLE, null, CHANNEL + " AND id >= ?",
						new String[] { String.valueOf(roleId), cid, String.valueOf(firstId) }, null, null, "auto_id ASC");
		List<MessageObj> messages = new ArrayList<MessageObj>();
		for (MessageObj msg : readAll(cursor)) {
			// Checked before adding, so count 0 gives an empty list. Example: rows with auto ids
			// 5, 6, 7 and 8, excluded [6] and count 2 give 5 and 7.
			if (messages.size() == count) {
				break;
			}
			if (!excludedAutoIds.contains(msg.autoID)) {
				messages.add(msg);
			}
		}
		return messages;
	}

	/**
	 * A page of the anchor message and those before it (the latest without an anchor), newest first.
	 */
	public static List<MessageObj> getOlderMessages(long roleId, String cid, long anchorAutoId) {
		// The anchor itself is included: with anchor 50 the page runs from 50 down to 41. Zero or
		// less means the latest page.
		Cursor cursor = anchorAutoId <= 0
				? db().query(TABLE, null, CHANNEL, channel(roleId, cid), null, null, "auto_id DESC", String.valueOf(PAGE_SIZE))
				: db().query(TABLE, null, CHANNEL + " AND auto_id <= ?",
						new String[] { String.valueOf(roleId), cid, String.valueOf(anchorAutoId) }, null, null, "auto_id DESC",
						String.valueOf(PAGE_SIZE));
		return readAll(cursor);
	}

	/**
	 * A page of the messages after the given one, newest first.
	 */
	public static List<MessageObj> getNewerMessages(long roleId, String cid, long newestAutoId) {
		// Sorted ascending with the limit so the page starts right after the given message: with
		// newestAutoId 50 and rows up to 70 it takes 51 to 60, and the reversal returns them as 60
		// down to 51.
		Cursor cursor = db().query(TABLE, null, CHANNEL + " AND auto_id > ?",
				new String[] { String.valueOf(roleId), cid, String.valueOf(newestAutoId) }, null, null, "auto_id ASC",
				String.valueOf(PAGE_SIZE));
		List<MessageObj> messages = readAll(cursor);
		Collections.reverse(messages);
		return messages;
	}

	public static List<MessageObj> searchMessages(long roleId, String cid, String keyword) {
		// The keyword goes into a LIKE pattern, so % and _ in it act as wildcards, and SQLite's
		// LIKE ignores case only for ASCII letters. Only the text column is searched.
		Cursor cursor = db().query(TABLE, null, CHANNEL + " AND text LIKE ?",
				new String[] { String.valueOf(roleId), cid, "%" + keyword + "%" }, null, null, "auto_id DESC");
		return readAll(cursor);
	}

	private static ContentValues toValues(MessageObj msg) {
		ContentValues values = new ContentValues();
		values.put("id", msg.id);
		values.put("my_role_id", msg.myRoleId);
		values.put("cid", msg.content.cid);
		values.put("temp_id", msg.content.tempID);
		values.put("sender_uid", msg.content.sender == null ? null : msg.content.sender.uid);
		// With no body, type is stored as 0 and text as null; these columns serve lookups only,
		// since readAll takes the body back from the content JSON.
		values.put("type", msg.content.body == null ? 0 : msg.content.body.type);
		values.put("text", msg.content.body == null ? null : msg.content.body.text);
		values.put("date", msg.date);
		values.put("scope", msg.scope);
		values.put("is_unread", msg.isUnRead);
		// Stored false unless the body's flag is exactly TRUE, so a null flag counts as false.
		values.put("is_show_send_time", msg.content.body != null && Boolean.TRUE.equals(msg.content.body.isShowSendTime));
		values.put("content", GsonUtils.toJson(msg.content));
		return values;
	}

	private static List<MessageObj> readAll(Cursor cursor) {
		List<MessageObj> messages = new ArrayList<MessageObj>();
		try {
			while (cursor.moveToNext()) {
				MessageObj msg = new MessageObj();
				msg.autoID = cursor.getLong(cursor.getColumnIndexOrThrow("auto_id"));
				msg.id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
				msg.myRoleId = cursor.getLong(cursor.getColumnIndexOrThrow("my_role_id"));
				msg.date = cursor.getLong(cursor.getColumnIndexOrThrow("date"));
				msg.scope = cursor.getInt(cursor.getColumnIndexOrThrow("scope"));
				msg.isUnRead = cursor.getInt(cursor.getColumnIndexOrThrow("is_unread")) != 0;
				// The type, text, temp_id and is_show_send_time columns are not read here;
				// everything in the content comes from the JSON.
				msg.content = GsonUtils.gson.fromJson(cursor.getString(cursor.getColumnIndexOrThrow("content")),
						MessageContent.class);
				messages.add(msg);
			}
		} finally {
			cursor.close();
		}
		return messages;
	}
}
