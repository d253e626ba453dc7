package im.velnetro.colorful.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.MessageConversation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The conversation list of each of my roles, pinned ones first, then by latest message.
 */
public class ConversationDao {

	private static final String TABLE = "conversation";
	private static final String KEY = "role_id = ? AND channel_id = ?";

	private static final List<ConversationObserver> observers = new CopyOnWriteArrayList<ConversationObserver>();

	private static SQLiteDatabase db() {
		return ColorfulApplication.getSessionDao().getDatabase();
	}

	private static String[] key(long roleId, String channelId) {
		return new String[] { String.valueOf(roleId), channelId };
	}

	public static void addObserver(ConversationObserver observer) {
		if (!observers.contains(observer)) {
			observers.add(observer);
		}
	}

	private static void notifyObservers() {
		for (ConversationObserver observer : observers) {
			observer.onDataChanged();
		}
	}

	public static MessageConversation findConversation(long roleId, String channelId) {
		Cursor cursor = db().query(TABLE, null, KEY, key(roleId, channelId), null, null, null);
		try {
			return cursor.moveToFirst() ? read(cursor) : null;
		} finally {
			cursor.close();
		}
	}

	public static List<MessageConversation> findConversations(long roleId) {
		List<MessageConversation> conversations = new ArrayList<MessageConversation>();
		Cursor cursor = db().query(TABLE, null, "role_id = ?", new String[] { String.valueOf(roleId) }, null, null,
				"top_order DESC, latest_msg_time DESC");
		try {
			while (cursor.moveToNext()) {
				conversations.add(read(cursor));
			}
		} finally {
			cursor.close();
		}
		return conversations;
	}

	/**
	 * Writes the conversation, replacing a stored one of the same role and channel.
	 */
	public static void insertConversation(MessageConversation conversation) {
		ContentValues values = new ContentValues();
		values.put("role_id", conversation.getRoleId());
		values.put("channel_id", conversation.getChannelId());
		values.put("name", conversation.getName());
		values.put("avatar", conversation.getAvatar());
		values.put("type", conversation.getType());
		values.put("latest_msg_time", conversation.getLatestMsgTime());
		values.put("latest_msg_desc", conversation.getLatestMsgDesc());
		values.put("latest_msg_type", conversation.getLatestMsgType());
		values.put("unread_number", conversation.getUnreadNumber());
		values.put("is_notify", conversation.getIsNotify());
		values.put("top_order", conversation.getTopOrder());
		values.put("draft", conversation.getDraft());
		values.put("at_msg_id_list", conversation.getAtMsgIdList());
		values.put("is_mentioned", conversation.getIsMentioned());
		values.put("receive_role_id", conversation.getReceiveRoleId());
		values.put("exist_in_channel_status", conversation.getExistInChannelStatus());
		values.put("is_group_saved_to_contact_list", conversation.getIsGroupSavedToContactList());
		long id = db().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
		if (id != -1) {
			conversation.setId(id);
		}
	}

	public static void updateLatestMessage(long roleId, String channelId, long time, String desc, int type, int unreadNumber,
			boolean isMentioned, String atMsgIdList, long receiveRoleId) {
		ContentValues values = new ContentValues();
		values.put("latest_msg_time", time);
		values.put("latest_msg_desc", desc);
		values.put("latest_msg_type", type);
		values.put("unread_number", unreadNumber);
		values.put("is_mentioned", isMentioned);
		values.put("at_msg_id_list", atMsgIdList);
		values.put("receive_role_id", receiveRoleId);
		update(roleId, channelId, values);
	}

	/**
	 * A notice in a system channel: it becomes the latest message, and counts as unread when
	 * addUnread is set.
	 */
	public static void updateNotifyMessage(long roleId, String channelId, String desc, int type, long time, boolean addUnread) {
		MessageConversation conversation = findConversation(roleId, channelId);
		if (conversation == null) {
			return;
		}
		ContentValues values = new ContentValues();
		values.put("latest_msg_desc", desc);
		values.put("latest_msg_type", type);
		values.put("latest_msg_time", time);
		if (addUnread) {
			values.put("unread_number", conversation.getUnreadNumber() + 1);
		}
		update(roleId, channelId, values);
	}

	/**
	 * After the chat's messages were deleted: the latest message is replaced and nothing is unread.
	 */
	public static void updateConversation(long roleId, String channelId, String desc, int type) {
		ContentValues values = new ContentValues();
		values.put("latest_msg_desc", desc);
		values.put("latest_msg_type", type);
		values.put("unread_number", 0);
		values.put("is_mentioned", false);
		values.putNull("at_msg_id_list");
		update(roleId, channelId, values);
	}

	public static void updateUnreadCount(long roleId, String channelId, int unreadNumber) {
		ContentValues values = new ContentValues();
		values.put("unread_number", unreadNumber);
		if (unreadNumber == 0) {
			values.put("is_mentioned", false);
			values.putNull("at_msg_id_list");
		}
		update(roleId, channelId, values);
	}

	/**
	 * Unread messages of all conversations of the role.
	 */
	public static long getUnreadCount(long roleId) {
		Cursor cursor = db().rawQuery("SELECT SUM(unread_number) FROM conversation WHERE role_id = ?",
				new String[] { String.valueOf(roleId) });
		try {
			return cursor.moveToFirst() ? cursor.getLong(0) : 0;
		} finally {
			cursor.close();
		}
	}

	public static void updateDraft(long roleId, String channelId, String draft) {
		ContentValues values = new ContentValues();
		values.put("draft", draft);
		update(roleId, channelId, values);
	}

	/**
	 * Pinning gives the conversation an order above every other of the role, so the last pinned
	 * shows first; unpinning sets it to 0.
	 */
	public static void setTop(long roleId, String channelId, boolean top) {
		int order = 0;
		if (top) {
			Cursor cursor = db().rawQuery("SELECT MAX(top_order) FROM conversation WHERE role_id = ?",
					new String[] { String.valueOf(roleId) });
			try {
				order = (cursor.moveToFirst() ? cursor.getInt(0) : 0) + 1;
			} finally {
				cursor.close();
			}
		}
		setTopOrder(roleId, channelId, order);
	}

	public static void setTopOrder(long roleId, String channelId, int topOrder) {
		ContentValues values = new ContentValues();
		values.put("top_order", topOrder);
		update(roleId, channelId, values);
	}

	public static void setNotify(long roleId, String channelId, boolean notify) {
		ContentValues values = new ContentValues();
		values.put("is_notify", notify);
		update(roleId, channelId, values);
	}

	/**
	 * False only when the stored conversation has notifications switched off.
	 */
	public static boolean shouldNotify(long roleId, String channelId) {
		MessageConversation conversation = findConversation(roleId, channelId);
		return conversation == null || conversation.getIsNotify();
	}

	public static void updateName(long roleId, String channelId, String name) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		update(roleId, channelId, values);
	}

	public static void updateAvatar(long roleId, String channelId, String avatar) {
		ContentValues values = new ContentValues();
		values.put("avatar", avatar);
		update(roleId, channelId, values);
	}

	public static void updateNameAndAvatar(long roleId, String channelId, String name, String avatar) {
		ContentValues values = new ContentValues();
		values.put("name", name);
		values.put("avatar", avatar);
		update(roleId, channelId, values);
	}

	public static void updateMemberState(long roleId, String channelId, int existInChannelStatus) {
		ContentValues values = new ContentValues();
		values.put("exist_in_channel_status", existInChannelStatus);
		update(roleId, channelId, values);
	}

	public static void deleteConversation(long roleId, String channelId) {
		db().delete(TABLE, KEY, key(roleId, channelId));
	}

	public static void clear() {
		db().delete(TABLE, null, null);
		notifyObservers();
	}

	/**
	 * The stored list is to be read again (the current role changed).
	 */
	public static void reset() {
		notifyObservers();
	}

	private static void update(long roleId, String channelId, ContentValues values) {
		db().update(TABLE, values, KEY, key(roleId, channelId));
	}

	private static MessageConversation read(Cursor c) {
		MessageConversation conversation = new MessageConversation();
		conversation.setId(c.getLong(c.getColumnIndexOrThrow("_id")));
		conversation.setRoleId(c.getLong(c.getColumnIndexOrThrow("role_id")));
		conversation.setChannelId(c.getString(c.getColumnIndexOrThrow("channel_id")));
		conversation.setName(c.getString(c.getColumnIndexOrThrow("name")));
		conversation.setAvatar(c.getString(c.getColumnIndexOrThrow("avatar")));
		conversation.setType(c.getInt(c.getColumnIndexOrThrow("type")));
		conversation.setLatestMsgTime(c.getLong(c.getColumnIndexOrThrow("latest_msg_time")));
		conversation.setLatestMsgDesc(c.getString(c.getColumnIndexOrThrow("latest_msg_desc")));
		conversation.setLatestMsgType(c.getInt(c.getColumnIndexOrThrow("latest_msg_type")));
		conversation.setUnreadNumber(c.getInt(c.getColumnIndexOrThrow("unread_number")));
		conversation.setIsNotify(c.getInt(c.getColumnIndexOrThrow("is_notify")) != 0);
		conversation.setTopOrder(c.getInt(c.getColumnIndexOrThrow("top_order")));
		conversation.setDraft(c.getString(c.getColumnIndexOrThrow("draft")));
		conversation.setAtMsgIdList(c.getString(c.getColumnIndexOrThrow("at_msg_id_list")));
		conversation.setIsMentioned(c.getInt(c.getColumnIndexOrThrow("is_mentioned")) != 0);
		conversation.setReceiveRoleId(c.getLong(c.getColumnIndexOrThrow("receive_role_id")));
		conversation.setExistInChannelStatus(c.getInt(c.getColumnIndexOrThrow("exist_in_channel_status")));
		conversation.setIsGroupSavedToContactList(c.getInt(c.getColumnIndexOrThrow("is_group_saved_to_contact_list")) != 0);
		return conversation;
	}
}
