/*
 * Loads all contacts for the choose screen in the background. doInBackground reads every contact
 * from ContactDao, resets each to checked state 2, marks it according to the activity's mode, and
 * files it into contactsByLetter under its title or under "#". onPostExecute walks the letters
 * array in order, keeps the letters that have contacts, flattens them into allContacts, and
 * installs a new ContactListAdapter and item click listener. In modes 3 and 6 it also refreshes
 * the selected strip from pendingContacts. The activity's maps and lists must exist before
 * execute, since this task only appends to them.
 */
package im.velnetro.colorful.activity;

import android.os.AsyncTask;

import im.velnetro.colorful.adapter.ContactListAdapter;
import im.velnetro.colorful.bean.GroupChatMember;
import im.velnetro.colorful.db.bean.Contact;
import im.velnetro.colorful.db.dao.ContactDao;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class LoadContactsTask extends AsyncTask {
    final ContactsChooseActivity activity;

    LoadContactsTask(ContactsChooseActivity activity){
        super();
        this.activity = activity;
        return;
    }

    /**
     * Runs off the main thread; a null list from the DAO is returned as is, and showContacts then
     * does nothing.
     */
    protected java.util.List loadContacts(Object[] params){
        List contacts = ContactDao.getInstance().getAllContacts();
        if (contacts != null) {
            int i = 0;
            while (i < contacts.size()) {
                Contact contact = ((Contact) contacts.get(i));
                // Every contact starts at state 2, so the mode switch below only has to set the
                // exceptions.
                contact.setIsChecked(2);
                // Mark contacts as locked (0) or preselected (1) depending on the screen mode
                switch (this.activity.mode) {
                    case 1:
                        // Mode 1 locks only the contact the screen was opened from, matched by id.
                        if (((long) contact.getId()) == ((long) this.activity.sourceContact.getId())) {
                            contact.setIsChecked(0);
                        }
                        break;
                    case 2:
                        // Mode 2 locks every contact already in the group by comparing with each
                        // member's rid; a later match only sets 0 again.
                        Iterator memberIterator = this.activity.groupMembers.iterator();
                        while (memberIterator.hasNext()) {
                            if (((long) contact.getId()) == ((GroupChatMember) memberIterator.next()).rid) {
                                contact.setIsChecked(0);
                            }
                        }
                        break;
                    case 3:
                        // Mode 3 preselects contacts chosen before and adds them to
                        // pendingContacts; the break stops at the first match, so a contact is
                        // added once even if chosenContacts lists it twice.
                        Iterator chosenIterator = this.activity.chosenContacts.iterator();
                        while (chosenIterator.hasNext()) {
                            if (((long) contact.getId()) == ((long) ((Contact) chosenIterator.next()).getId())) {
                                contact.setIsChecked(1);
                                this.activity.pendingContacts.add(contact);
                                break;
                            }
                        }
                        break;
                    case 5:
                        // Mode 5 locks contacts whose id appears in clubIds; modes not handled
                        // here leave every contact at 2.
                        Iterator clubIdIterator = this.activity.clubIds.iterator();
                        while (clubIdIterator.hasNext()) {
                            if (((long) contact.getId()) == ((Long) clubIdIterator.next()).longValue()) {
                                contact.setIsChecked(0);
                            }
                        }
                        break;
                    case 6:
                        // Mode 6 compares ids as strings against cloudFileIds, so contact 42
                        // matches the entry "42", then preselects it like mode 3.
                        Iterator fileIdIterator = java.util.Arrays.asList(this.activity.cloudFileIds).iterator();
                        while (fileIdIterator.hasNext()) {
                            if (String.valueOf(((long) contact.getId())).equals(((String) fileIdIterator.next()))) {
                                contact.setIsChecked(1);
                                this.activity.pendingContacts.add(contact);
                                break;
                            }
                        }
                        break;
                }
                // Titles missing from contactsByLetter fall into the "#" bucket, so that bucket
                // must exist.
                ArrayList letterContacts = ((ArrayList) this.activity.contactsByLetter.get(contact.getTitle()));
                if (letterContacts == null) {
                    letterContacts = ((ArrayList) this.activity.contactsByLetter.get("#"));
                }
                letterContacts.add(contact);
                i++;
            }
        }
        return contacts;
    }

    @Override
    protected Object doInBackground(Object[] params){
        return this.loadContacts(params);
    }

    protected void showContacts(java.util.List contacts){
        if (contacts != null) {
            int i = 0;
            // Sections follow the order of the letters array, not the load order, so allContacts
            // ends up grouped by letter.
            while (i < this.activity.letters.length) {
                ArrayList letterContacts = ((ArrayList) this.activity.contactsByLetter.get(this.activity.letters[i]));
                // Every letter needs a list in contactsByLetter; empty ones are left out of both
                // letterList and allContacts.
                if (letterContacts.size() > 0) {
                    this.activity.letterList.add(this.activity.letters[i]);
                    this.activity.allContacts.addAll(letterContacts);
                }
                i++;
            }
            // A new adapter is made on each completed load and stored on the activity, where
            // ContactRemoveClickListener calls notifyDataSetChanged on it.
            this.activity.adapter = new ContactListAdapter(this.activity.getApplicationContext(), this.activity.mLayoutInflater, this.activity.allContacts, true);
            this.activity.listView.setAdapter(this.activity.adapter);
            this.activity.listView.setOnItemClickListener(this.activity.itemClickListener);
            // Only modes 3 and 6 preselect contacts, so only they start with pendingContacts to
            // show.
            if ((this.activity.mode == 3) || (this.activity.mode == 6)) {
                this.activity.updateSelected(this.activity.pendingContacts);
            }
        }
        return;
    }

    @Override
    protected void onPostExecute(Object result){
        this.showContacts(((List) result));
        return;
    }
}
