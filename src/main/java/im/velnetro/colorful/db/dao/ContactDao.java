/*
 * Stores friends in the contact table, one row per pair of my role and friend id, and tells
 * registered screens about single saves. The instance is a lazily made singleton; each read and
 * write goes to the database of the current session, and reads are limited to the current role.
 */
package im.velnetro.colorful.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.Contact;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The friends of each of my roles.
 */
public class ContactDao {

	private static final String TABLE = "contact";
	private static ContactDao instance;

	/**
	 * Copy-on-write, so the posted callback iterates over a snapshot and a screen adding or
	 * removing itself meanwhile does not disturb the loop.
	 */
	private final List<ContactListener> listeners = new CopyOnWriteArrayList<ContactListener>();

	public static synchronized ContactDao getInstance() {
		if (instance == null) {
			instance = new ContactDao();
		}
		return instance;
	}

	private SQLiteDatabase db() {
		return ColorfulApplication.getSessionDao().getDatabase();
	}

	public void addListener(ContactListener listener) {
		// Registering the same listener twice has no effect, so it is told only once per change.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(ContactListener listener) {
		listeners.remove(listener);
	}

	/**
	 * Stores the contact (replacing the same friend of the same role) and tells the listeners, which
	 * are screens, on the main thread.
	 */
	public void saveContact(final Contact contact) {
		// The row is written on the calling thread before the callback is posted, so listeners
		// that re-query will see it.
		insert(contact);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (ContactListener listener : listeners) {
					// Operation 0 is the "added" code of ContactListener; this method never sends
					// 1.
					listener.onContactChanged(0, contact);
				}
			}
		});
	}

	/**
	 * Overwrites each contact's my role id with the given one before writing, changing the
	 * caller's objects, and tells no listener. The writes run between beginTransaction and
	 * endTransaction, and if one throws the transaction is not marked successful.
	 */
	public void saveContactList(List<Contact> contacts, long myRoleId) {
		SQLiteDatabase db = db();
		db.beginTransaction();
		try {
			for (Contact contact : contacts) {
				contact.setMyRoleId(myRoleId);
				insert(contact);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	public void deleteByMyRoleId(long myRoleId) {
		db().delete(TABLE, "my_role_id = ?", new String[] { String.valueOf(myRoleId) });
	}

	/**
	 * The contacts of the current role.
	 */
	public List<Contact> getAllContacts() {
		List<Contact> contacts = new ArrayList<Contact>();
		// Sorted by title; the current role is read at call time, so the result follows role
		// switches.
		Cursor c = db().query(TABLE, null, "my_role_id = ?",
				new String[] { String.valueOf(ColorfulApplication.getCurrentUserRole().getId()) }, null, null, "title ASC");
		try {
			while (c.moveToNext()) {
				Contact contact = new Contact();
				contact.setId(c.getLong(c.getColumnIndexOrThrow("id")));
				contact.setMyRoleId(c.getLong(c.getColumnIndexOrThrow("my_role_id")));
				// Nullable columns go through isNull so the wrapper setters receive null rather
				// than 0.
				contact.setUserId(c.isNull(c.getColumnIndexOrThrow("user_id")) ? null : c.getLong(c.getColumnIndexOrThrow("user_id")));
				contact.setNickename(c.getString(c.getColumnIndexOrThrow("nickename")));
				contact.setImgPath(c.getString(c.getColumnIndexOrThrow("img_path")));
				contact.setTitle(c.getString(c.getColumnIndexOrThrow("title")));
				contact.setInterestId(c.getLong(c.getColumnIndexOrThrow("interest_id")));
				contact.setLevel(c.getInt(c.getColumnIndexOrThrow("level")));
				contact.setSex(c.getInt(c.getColumnIndexOrThrow("sex")));
				contact.setIsChecked(c.getInt(c.getColumnIndexOrThrow("is_checked")));
				contact.setAddtime(c.isNull(c.getColumnIndexOrThrow("addtime")) ? null : c.getLong(c.getColumnIndexOrThrow("addtime")));
				contact.setSource(c.isNull(c.getColumnIndexOrThrow("source")) ? null : c.getInt(c.getColumnIndexOrThrow("source")));
				contact.setBirthdate(c.isNull(c.getColumnIndexOrThrow("birthdate")) ? null : c.getLong(c.getColumnIndexOrThrow("birthdate")));
				contacts.add(contact);
			}
		} finally {
			c.close();
		}
		return contacts;
	}

	private void insert(Contact contact) {
		ContentValues values = new ContentValues();
		values.put("id", contact.getId());
		values.put("my_role_id", contact.getMyRoleId());
		values.put("user_id", contact.getUserId());
		values.put("nickename", contact.getNickename());
		values.put("img_path", contact.getImgPath());
		values.put("title", contact.getTitle());
		values.put("interest_id", contact.getInterestId());
		values.put("level", contact.getLevel());
		values.put("sex", contact.getSex());
		values.put("is_checked", contact.getIsChecked());
		values.put("addtime", contact.getAddtime());
		values.put("source", contact.getSource());
		values.put("birthdate", contact.getBirthdate());
		// The table's UNIQUE (my_role_id, id) makes CONFLICT_REPLACE swap out the old row for the
		// same role and friend instead of adding a second one.
		db().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}
}
