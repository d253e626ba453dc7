/*
 * Click handler that takes one contact out of the choose screen's pending selection. It resets the
 * contact's checked state to 2, removes the contact from pendingContacts, then refreshes the
 * selected strip and the list adapter.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.db.bean.Contact;

class ContactRemoveClickListener implements View.OnClickListener {
    final ContactsChooseActivity activity;
    final Contact contact;

    ContactRemoveClickListener(ContactsChooseActivity activity, Contact contact){
        super();
        this.activity = activity;
        this.contact = contact;
        return;
    }

    @Override
    public void onClick(View view){
        this.contact.setIsChecked(2);
        this.activity.pendingContacts.remove(this.contact);
        this.activity.updateSelected(this.activity.pendingContacts);
        // Notified last, so the list rebinds after both the checked flag and the pending set have
        // changed.
        this.activity.adapter.notifyDataSetChanged();
        return;
    }
}
