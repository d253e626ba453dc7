/*
 * Stores article-comment notices in the SQLite table article_comment_notify. save inserts a row
 * and writes the new row id back into the object. The readers all go through query, which orders
 * by _id descending, so newest means most recently inserted rather than latest comment_time.
 * getNewNotifies both reads and marks read, while getNotifies and getMoreNotifies page through all
 * of a role's notices. The listener list is static and so shared process-wide.
 */
package im.velnetro.colorful.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.ArticleCommentNotify;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Notices about article comments to my roles, newest first, in pages of 20; a notice is unread
 * until the list of new ones showed it.
 */
public class ArticleCommentNotifyDao {

	private static final String TABLE = "article_comment_notify";
	/**
	 * Page length for getNotifies and getMoreNotifies; getNewNotifies ignores it.
	 */
	private static final int PAGE_SIZE = 20;

	/**
	 * CopyOnWriteArrayList, so a listener may remove itself while the loop in notifyAdded runs.
	 */
	private static final List<ArticleCommentNotifyListener> listeners = new CopyOnWriteArrayList<ArticleCommentNotifyListener>();

	private static SQLiteDatabase db() {
		return ColorfulApplication.getSessionDao().getDatabase();
	}

	public static void addListener(ArticleCommentNotifyListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public static void removeListener(ArticleCommentNotifyListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Tells the listeners, which are screens, on the main thread: after the service, on its own
	 * thread, has saved the notice.
	 */
	public static void notifyAdded(final ArticleCommentNotify notify) {
		// The loop runs later, so it reaches the listeners registered when it runs, not those
		// registered at the time of this call.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (ArticleCommentNotifyListener listener : listeners) {
					listener.onCommentNotify(notify);
				}
			}
		});
	}

	public static void save(ArticleCommentNotify notify) {
		ContentValues values = new ContentValues();
		values.put("to_rid", notify.getToRid());
		values.put("comment_id", notify.getCommentId());
		values.put("type", notify.getType());
		values.put("sender_id", notify.getSenderId());
		values.put("sender_name", notify.getSenderName());
		values.put("sender_img", notify.getSenderImg());
		values.put("title", notify.getTitle());
		values.put("content", notify.getContent());
		values.put("notify_desc", notify.getNotifyDesc());
		values.put("key_point", notify.getKeyPoint());
		values.put("image", notify.getImage());
		values.put("total_comment", notify.getTotalComment());
		values.put("weight", notify.getWeight());
		values.put("comment_time", notify.getCommentTime());
		// is_read is taken from the object, so a notice saved with it false counts in
		// getNotifyCount and shows in getNewNotifies.
		values.put("is_read", notify.getIsRead());
		// insert returns the new row id, or -1 if the insert failed, and that value becomes the
		// object's id either way.
		notify.setId(db().insert(TABLE, null, values));
	}

	/**
	 * The role's unread notices; they count as read from now on.
	 */
	public static List<ArticleCommentNotify> getNewNotifies(long rid) {
		// No limit is passed, so every unread notice comes back, highest _id first.
		List<ArticleCommentNotify> notifies = query("to_rid = ? AND is_read = 0", new String[] { String.valueOf(rid) }, null);
		// Nothing to mark; this also keeps notifies.get(0) below from running on an empty list.
		if (notifies.isEmpty()) {
			return notifies;
		}
		ContentValues values = new ContentValues();
		values.put("is_read", true);
		// Bounded by the highest id just read, so a notice inserted between the query and this
		// update stays unread. For example, unread ids 9, 8 and 5 are returned and ids up to 9 are
		// marked; a notice 10 saved meanwhile comes back on the next call. The returned objects
		// still carry isRead false, because they were read before the update.
		db().update(TABLE, values, "to_rid = ? AND is_read = 0 AND _id <= ?",
				new String[] { String.valueOf(rid), String.valueOf(notifies.get(0).getId()) });
		return notifies;
	}

	public static List<ArticleCommentNotify> getNotifies(long rid) {
		return query("to_rid = ?", new String[] { String.valueOf(rid) }, String.valueOf(PAGE_SIZE));
	}

	/**
	 * The page after the notice with the given id.
	 */
	public static List<ArticleCommentNotify> getMoreNotifies(long rid, long beforeId) {
		// Pass the smallest id of the page already shown: after a page of ids 50 down to 31,
		// beforeId 31 gives ids 30 down to 11.
		return query("to_rid = ? AND _id < ?", new String[] { String.valueOf(rid), String.valueOf(beforeId) },
				String.valueOf(PAGE_SIZE));
	}

	public static ArticleCommentNotify getLatestNotify(long rid) {
		// A limit of "1" with the _id DESC order gives the most recently inserted notice; the
		// result is null when the role has none.
		List<ArticleCommentNotify> notifies = query("to_rid = ?", new String[] { String.valueOf(rid) }, "1");
		return notifies.isEmpty() ? null : notifies.get(0);
	}

	/**
	 * The role's unread notices.
	 */
	public static long getNotifyCount(long rid) {
		Cursor c = db().rawQuery("SELECT COUNT(*) FROM article_comment_notify WHERE to_rid = ? AND is_read = 0",
				new String[] { String.valueOf(rid) });
		try {
			return c.moveToFirst() ? c.getLong(0) : 0;
		} finally {
			c.close();
		}
	}

	public static void delete(long id) {
		db().delete(TABLE, "_id = ?", new String[] { String.valueOf(id) });
	}

	public static void deleteAll(long rid) {
		// Removes every notice of the role, read or not.
		db().delete(TABLE, "to_rid = ?", new String[] { String.valueOf(rid) });
	}

	private static List<ArticleCommentNotify> query(String selection, String[] args, String limit) {
		List<ArticleCommentNotify> notifies = new ArrayList<ArticleCommentNotify>();
		// A null limit, as getNewNotifies passes, returns all matching rows.
		Cursor c = db().query(TABLE, null, selection, args, null, null, "_id DESC", limit);
		try {
			while (c.moveToNext()) {
				ArticleCommentNotify n = new ArticleCommentNotify();
				n.setId(c.getLong(c.getColumnIndexOrThrow("_id")));
				n.setToRid(c.getLong(c.getColumnIndexOrThrow("to_rid")));
				n.setCommentId(c.getLong(c.getColumnIndexOrThrow("comment_id")));
				n.setType(c.getInt(c.getColumnIndexOrThrow("type")));
				n.setSenderId(c.getLong(c.getColumnIndexOrThrow("sender_id")));
				n.setSenderName(c.getString(c.getColumnIndexOrThrow("sender_name")));
				n.setSenderImg(c.getString(c.getColumnIndexOrThrow("sender_img")));
				n.setTitle(c.getString(c.getColumnIndexOrThrow("title")));
				n.setContent(c.getString(c.getColumnIndexOrThrow("content")));
				n.setNotifyDesc(c.getString(c.getColumnIndexOrThrow("notify_desc")));
				n.setKeyPoint(c.getString(c.getColumnIndexOrThrow("key_point")));
				n.setImage(c.getString(c.getColumnIndexOrThrow("image")));
				n.setTotalComment(c.getInt(c.getColumnIndexOrThrow("total_comment")));
				n.setWeight(c.getInt(c.getColumnIndexOrThrow("weight")));
				n.setCommentTime(c.getLong(c.getColumnIndexOrThrow("comment_time")));
				n.setIsRead(c.getInt(c.getColumnIndexOrThrow("is_read")) != 0);
				notifies.add(n);
			}
		} finally {
			c.close();
		}
		return notifies;
	}
}
