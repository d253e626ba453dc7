/*
 * Writes and pages feed notices in the feed_notify table of the session database, newest first by
 * row id, and passes new ones to listeners. The instance is a lazily made singleton; save stores a
 * notice, notifyAdded tells the listeners, and the query methods read one role's notices, with
 * queryNew also marking them read.
 */
package im.velnetro.colorful.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.FeedNotifyBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Notices about my roles' feeds, newest first; a notice is unread until a list of new ones showed it.
 */
public class FeedNotifyDao {

	private static final String TABLE = "feed_notify";
	private static FeedNotifyDao instance;

	/**
	 * Copy-on-write, so a listener removing itself inside onFeedNotify does not break the loop.
	 */
	private final List<FeedNotifyListener> listeners = new CopyOnWriteArrayList<FeedNotifyListener>();

	public static synchronized FeedNotifyDao getInstance() {
		if (instance == null) {
			instance = new FeedNotifyDao();
		}
		return instance;
	}

	private SQLiteDatabase db() {
		return ColorfulApplication.getSessionDao().getDatabase();
	}

	public void addListener(FeedNotifyListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(FeedNotifyListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Listeners run on the calling thread, and nothing is written here; storing is save's job.
	 */
	public void notifyAdded(FeedNotifyBean bean) {
		for (FeedNotifyListener listener : listeners) {
			listener.onFeedNotify(bean);
		}
	}

	/**
	 * Stores the notice unread; true when it was stored.
	 */
	public boolean save(FeedNotifyBean bean) {
		ContentValues values = new ContentValues();
		values.put("rid", bean.getRid());
		values.put("feed_id", bean.getFeedId());
		values.put("feed_type", bean.getFeedType());
		values.put("type", bean.getType());
		values.put("sender_id", bean.getSenderId());
		values.put("sender_name", bean.getSenderName());
		values.put("sender_img", bean.getSenderImg());
		values.put("content", bean.getContent());
		values.put("notify_desc", bean.getNotifyDesc());
		values.put("time", bean.getTime());
		values.put("is_read", bean.getIsRead());
		// A plain insert: SQLiteDatabase.insert returns -1 when the row could not be written, and
		// then the bean keeps its old id.
		long id = db().insert(TABLE, null, values);
		if (id == -1) {
			return false;
		}
		// The generated _id is what queryMore later pages from and delete removes by.
		bean.setId(id);
		return true;
	}

	/**
	 * Up to count unread notices of the role; they count as read from now on.
	 */
	public List<FeedNotifyBean> queryNew(long rid, int count) {
		// Reads before it marks, so the returned beans still carry is_read false.
		List<FeedNotifyBean> notices = query("rid = ? AND is_read = 0", new String[] { String.valueOf(rid) }, count);
		ContentValues values = new ContentValues();
		// ContentValues binds true as 1, which the is_read = 0 filters rely on.
		values.put("is_read", true);
		for (FeedNotifyBean notice : notices) {
			// One update per notice by _id; a notice arriving between the read and the updates
			// stays unread.
			db().update(TABLE, values, "_id = ?", new String[] { String.valueOf(notice.getId()) });
		}
		return notices;
	}

	public List<FeedNotifyBean> queryAll(long rid, int count) {
		return query("rid = ?", new String[] { String.valueOf(rid) }, count);
	}

	/**
	 * The page after the notice with the given id.
	 */
	public List<FeedNotifyBean> queryMore(long rid, long beforeId, int count) {
		// Row ids grow with each insert, so a smaller id is an older notice: with ids 1 to 30 and
		// count 10, queryAll gives 30 down to 21, and queryMore with beforeId 21 gives 20 down to
		// 11.
		return query("rid = ? AND _id < ?", new String[] { String.valueOf(rid), String.valueOf(beforeId) }, count);
	}

	/**
	 * Latest means last inserted, not the largest time value.
	 */
	public FeedNotifyBean getLatestNotify(long rid) {
		List<FeedNotifyBean> notices = query("rid = ?", new String[] { String.valueOf(rid) }, 1);
		return notices.isEmpty() ? null : notices.get(0);
	}

	public long getUnreadCount(long rid) {
		Cursor c = db().rawQuery("SELECT COUNT(*) FROM feed_notify WHERE rid = ? AND is_read = 0",
				new String[] { String.valueOf(rid) });
		try {
			return c.moveToFirst() ? c.getLong(0) : 0;
		} finally {
			c.close();
		}
	}

	public void delete(long id) {
		db().delete(TABLE, "_id = ?", new String[] { String.valueOf(id) });
	}

	public void deleteAll(long rid) {
		db().delete(TABLE, "rid = ?", new String[] { String.valueOf(rid) });
	}

	private List<FeedNotifyBean> query(String selection, String[] args, int count) {
		List<FeedNotifyBean> notices = new ArrayList<FeedNotifyBean>();
		// The limit is passed as text; in SQLite a negative count means no limit and 0 returns
		// nothing.
		Cursor c = db().query(TABLE, null, selection, args, null, null, "_id DESC", String.valueOf(count));
		try {
			while (c.moveToNext()) {
				FeedNotifyBean bean = new FeedNotifyBean();
				bean.setId(c.getLong(c.getColumnIndexOrThrow("_id")));
				bean.setRid(c.getLong(c.getColumnIndexOrThrow("rid")));
				bean.setFeedId(c.getLong(c.getColumnIndexOrThrow("feed_id")));
				bean.setFeedType(c.getInt(c.getColumnIndexOrThrow("feed_type")));
				bean.setType(c.getInt(c.getColumnIndexOrThrow("type")));
				bean.setSenderId(c.getLong(c.getColumnIndexOrThrow("sender_id")));
				bean.setSenderName(c.getString(c.getColumnIndexOrThrow("sender_name")));
				bean.setSenderImg(c.getString(c.getColumnIndexOrThrow("sender_img")));
				bean.setContent(c.getString(c.getColumnIndexOrThrow("content")));
				bean.setNotifyDesc(c.getString(c.getColumnIndexOrThrow("notify_desc")));
				bean.setTime(c.getLong(c.getColumnIndexOrThrow("time")));
				// is_read holds 0 or 1 and is turned back into a boolean.
				bean.setIsRead(c.getInt(c.getColumnIndexOrThrow("is_read")) != 0);
				notices.add(bean);
			}
		} finally {
			c.close();
		}
		return notices;
	}
}
