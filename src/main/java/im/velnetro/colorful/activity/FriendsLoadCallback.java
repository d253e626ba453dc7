/*
 * Handles the friend-list response fetched during login. A null or empty list finishes login at
 * once. A non-empty list goes to a ContactSyncTask, which is run through AppHelper and kept on the
 * activity as loginTask.
 */
package im.velnetro.colorful.activity;

import android.content.Context;

import com.velnetro.api.domain.RoleFriend;
import com.velnetro.api.response.FriendsAllResponse;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.AppHelper;

import java.util.ArrayList;
import java.util.List;

class FriendsLoadCallback extends ApiCallback<FriendsAllResponse> {

    final LoginActivity activity;
    
    FriendsLoadCallback(LoginActivity activity, Context context, boolean showLoading) {
        super(context, showLoading);
        this.activity = activity;
    }

    @Override
    public void a(FriendsAllResponse response) {
        super.a(response);
        // A response that is not a success gets no handling here beyond the super call.
        if (response.isSuccess()) {
            ArrayList list = new ArrayList<>();
            List<RoleFriend> roleFriends = response.getFriends();
            // The progress is dismissed and onLoginSuccess is called only in this branch. The task
            // branch makes neither call here.
            if(roleFriends==null || roleFriends.size()==0){
                activity.dismissProgress();
                activity.onLoginSuccess();
            }else{
                ContactSyncTask loginTask = new ContactSyncTask(this, roleFriends, list);
                activity.loginTask = loginTask;
                AppHelper.executeAsyncTask(loginTask);
            }
        }
    }
}
