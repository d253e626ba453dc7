/*
 * Handles the friend-list reply after login. An empty or missing list goes straight to the main
 * screen, and any other list is handed to SaveContactsTask, which stores the friends off the main
 * thread and then finishes login itself.
 */
package im.velnetro.colorful.login;

import android.content.Context;

import com.velnetro.api.domain.RoleFriend;
import com.velnetro.api.response.FriendsAllResponse;

import im.velnetro.colorful.db.bean.Contact;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.AppHelper;

import java.util.ArrayList;
import java.util.List;

class FriendsCallback extends ApiCallback<FriendsAllResponse> {
    final WeiboLoginManager owner;

    FriendsCallback(WeiboLoginManager owner, Context context, boolean cancelable) {
        super(context, cancelable);
        this.owner = owner;
    }

    @Override
    public void a(FriendsAllResponse response) {
        super.a(response);
        if (response.isSuccess()) {
            // This empty list is shared with SaveContactsTask, which adds one Contact for each
            // friend that has a role.
            List<Contact> contacts = new ArrayList<Contact>();
            List<RoleFriend> friends = response.getFriends();
            if (friends == null || friends.size() == 0) {
                owner.activity.dismissProgress();
                owner.goToMain();
                return;
            }

            // The running task is kept on the manager in saveContactsTask.
            AppHelper.executeAsyncTask(owner.saveContactsTask = new SaveContactsTask(this, friends, contacts),
                    new Object[0]);
        }
    }
}
