package im.velnetro.colorful.service;

import android.content.Context;

import com.velnetro.api.domain.RoleFriend;
import com.velnetro.api.response.FriendsAllResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.AppHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the full friend list. On success, the contact sync runs as an async task with the
 * friends and a fresh empty list. A failed response does nothing beyond the base handling.
 */
final class FriendsCallback extends ApiCallback<FriendsAllResponse> {
    final long userId;

    FriendsCallback(Context paramContext, boolean paramBoolean, long paramLong) {
        super(paramContext, paramBoolean);
        userId = paramLong;
    }

    @Override
    public void a(FriendsAllResponse paramFriendsAllResponse) {
        // The base handling runs before the success check.
        super.a(paramFriendsAllResponse);
        boolean bool = paramFriendsAllResponse.isSuccess();
        if (bool) {
            ArrayList localArrayList = new ArrayList<>();
            List<RoleFriend> friendList = paramFriendsAllResponse.getFriends();

            ContactSyncTask contactSyncTask = new ContactSyncTask(this, friendList, localArrayList);
            AppHelper.executeAsyncTask(contactSyncTask, new Object[0]);
        }
    }
}
