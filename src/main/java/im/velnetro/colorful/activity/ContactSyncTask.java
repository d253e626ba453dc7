/*
 * Runs as an AsyncTask: the background step turns each RoleFriend into a Contact and persists the
 * batch, and the UI step hands control back to the owning FriendsLoadCallback's activity. The
 * contacts list passed in is filled in place, so the caller's list holds the built entries.
 */
package im.velnetro.colorful.activity;

import android.os.AsyncTask;

import com.velnetro.api.domain.RoleFriend;
import com.velnetro.api.domain.UserRole;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.Contact;
import im.velnetro.colorful.db.dao.ContactDao;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.util.PinyinUtil;
import im.velnetro.colorful.widget.imagepicker.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Rebuilds the current role's stored contacts from a friend list on a background thread, then
 * closes the caller's progress and finishes its login on the UI thread.
 */
class ContactSyncTask extends AsyncTask<Object, Object, Object> {

    final FriendsLoadCallback owner;
    final List contacts;
    final List friends;

    ContactSyncTask(FriendsLoadCallback owner, List friends, List contacts) {
        this.owner = owner;
        this.friends = friends;
        this.contacts = contacts;
    }

    /**
     * Deletes the current role's stored contacts first, so the later save replaces them rather
     * than merging. It returns null because onPostExecute ignores the result.
     */
    protected ArrayList<ImageItem> saveContacts(Object... params) {
        ContactDao.getInstance().deleteByMyRoleId(ColorfulApplication.getCurrentUserRole().getId().longValue());
        for (RoleFriend friend : (List<RoleFriend>) friends) {
            Contact contact = new Contact();
            // Null fields are skipped, so the Contact keeps its default value for them.
            if (friend.getAddTime() != null) {
                contact.setAddtime(friend.getAddTime());
            }
            if (friend.getSource() != null) {
                contact.setSource(friend.getSource());
            }
            UserRole role = friend.getRole();
            // A friend with no role is dropped entirely, including the add time and source already
            // copied into its Contact.
            if (role == null) {
                continue;
            }
            contact.setId(role.getId());
            if (role.getImgPath() != null) {
                contact.setImgPath(role.getImgPath());
            }
            if (role.getBirthdate() != null) {
                contact.setBirthdate(role.getBirthdate());
            }
            if (role.getNickname() != null) {
                contact.setNickename(role.getNickname());
                String pinyin = PinyinUtil.getPinyin(contact.getNickename());
                // The title is the first pinyin letter in upper case, or "#" when the pinyin is
                // empty. For example, a nickname whose pinyin is "zhang" gives "Z".
                contact.setTitle(pinyin.isEmpty() ? "#" : "" + pinyin.toUpperCase().charAt(0));
                // Titles that AppHelper.isSingleLetter rejects are grouped under "#".
                if (!AppHelper.isSingleLetter(contact.getTitle())) {//不是英文首字母
                    contact.setTitle("#");
                }
            }
            if (role.getInterestId() != null) {
                contact.setInterestId(role.getInterestId());
            }
            if (role.getSex() != null) {
                contact.setSex(role.getSex());
            }
            if (role.getLevel() != null) {
                contact.setLevel(role.getLevel());
            }
            if (role.getUid() != null) {
                contact.setUserId(role.getUid());
            }
            // Every contact is tagged with the current role id, the same id used for the delete
            // above and the save below.
            contact.setMyRoleId(ColorfulApplication.getCurrentUserRole().getId());
            contacts.add(contact);
        }
        // The whole list is saved in one call after the loop, not one contact at a time.
        ContactDao.getInstance().saveContactList(contacts, ColorfulApplication.getCurrentUserRole().getId().longValue());
        return null;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return saveContacts(params);
    }

    @Override
    protected void onPostExecute(Object result) {
        // Runs on the UI thread once saving is done: it closes the progress first and then
        // completes the login.
        owner.activity.dismissProgress();
        owner.activity.onLoginSuccess();
    }
}
