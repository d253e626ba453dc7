/*
 * Receives the full friend list from the API. On success it hands the list to a ContactSyncTask,
 * run through AppHelper with this callback and a fresh empty list. A failed response gets only the
 * base callback's handling. The user id given at construction is kept in a field.
 */
package im.velnetro.colorful.service;

import android.content.Context;

import com.velnetro.api.domain.RoleFriend;
import com.velnetro.api.response.FriendsAllResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.AppHelper;

import java.util.ArrayList;
import java.util.List;

final class FriendsCallback extends ApiCallback<FriendsAllResponse> {
    final long userId;

    FriendsCallback(Context context, boolean showProgress, long uid) {
        super(context, showProgress);
        userId = uid;
    }

    @Override
    public void a(FriendsAllResponse response) {
        super.a(response);
        boolean bool = response.isSuccess();
        if (bool) {
            ArrayList contactList = new ArrayList<>();
            List<RoleFriend> friendList = response.getFriends();

            ContactSyncTask contactSyncTask = new ContactSyncTask(this, friendList, contactList);
            AppHelper.executeAsyncTask(contactSyncTask, new Object[0]);
        }
    }
}
