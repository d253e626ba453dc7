/*
 * Replaces the current role's stored contacts with the server's friend list, then finishes login.
 * In the background it deletes every contact saved for the current role, builds one Contact for
 * each friend that has a role, and saves them under the current role's id. On the main thread it
 * hides the progress and opens the main screen. The contacts list it fills is the one
 * FriendsCallback created.
 */
package im.velnetro.colorful.login;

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

class SaveContactsTask extends AsyncTask<Object, Object, Object> {

    final FriendsCallback owner;
    final List<Contact> contacts;
    final List<RoleFriend> friends;

    SaveContactsTask(FriendsCallback owner, List<RoleFriend> friends, List<Contact> contacts) {
        this.owner = owner;
        this.friends = friends;
        this.contacts = contacts;
    }

    /**
     * 保存好友数据
     */
    protected ArrayList<ImageItem> saveContacts(Object... params) {
        // A role must already be selected, since its id is read here and twice more below.
        ContactDao.getInstance().deleteByMyRoleId(ColorfulApplication.getCurrentUserRole().getId());
        for (RoleFriend friend : friends) {
            Contact contact = new Contact();
            // Any field the server leaves null keeps the Contact's default value.
            if (friend.getAddTime() != null) {
                contact.setAddtime(friend.getAddTime());
            }
            if (friend.getSource() != null) {
                contact.setSource(friend.getSource());
            }
            UserRole userRole = friend.getRole();

            // A friend with no role is skipped, and the remaining friends are still stored.
            if (userRole == null) {
                continue;
            }

            contact.setId(userRole.getId());
            if (userRole.getImgPath() != null) {
                contact.setImgPath(userRole.getImgPath());
            }
            if (userRole.getBirthdate() != null) {
                contact.setBirthdate(userRole.getBirthdate());
            }
            if (userRole.getNickname() != null) {
                contact.setNickename(userRole.getNickname());

                // The section title is the upper-cased first letter of the nickname's pinyin, or #
                // when the pinyin is empty or AppHelper.isSingleLetter rejects it. Example: pinyin
                // "zhang" gives Z. A role without a nickname gets no title here.
                String pinyin = PinyinUtil.getPinyin(contact.getNickename());
                contact.setTitle(pinyin.isEmpty() ? "#" : pinyin.toUpperCase().charAt(0) + "");
                if (!AppHelper.isSingleLetter(contact.getTitle())) {
                    contact.setTitle("#");
                }
            }

            if (userRole.getInterestId() != null) {
                contact.setInterestId(userRole.getInterestId());
            }
            if (userRole.getSex() != null) {
                contact.setSex(userRole.getSex());
            }
            if (userRole.getLevel() != null) {
                contact.setLevel(userRole.getLevel());
            }
            if (userRole.getUid() != null) {
                contact.setUserId(userRole.getUid());
            }
            contact.setMyRoleId(ColorfulApplication.getCurrentUserRole().getId());
            contacts.add(contact);
        }
        // All contacts are saved in one call after the loop, under the same role id that was used
        // for the delete.
        ContactDao.getInstance().saveContactList(contacts,
                ColorfulApplication.getCurrentUserRole().getId());
        return null;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return saveContacts(params);
    }

    @Override
    protected void onPostExecute(Object aVoid) {
        // Runs after saveContacts returns, so login always finishes.
        owner.owner.activity.dismissProgress();
        owner.owner.goToMain();
    }
}
