package im.velnetro.colorful.db.dao;

import im.velnetro.colorful.db.bean.Contact;

/**
 * Told when a contact is added (operation 0) or removed (operation 1).
 */
public interface ContactListener {

	void onContactChanged(int operation, Contact contact);
}
