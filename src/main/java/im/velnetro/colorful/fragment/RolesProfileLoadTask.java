/*
 * Shows the locally stored role profile before asking the server. In the background it looks up
 * the JSON by roleId when that is positive, otherwise by nickname, scoped to the current user's
 * role id. On the main thread, a stored copy is parsed with Gson and shown at once, and then
 * requestProfile asks the network for a fresh one.
 */
package im.velnetro.colorful.fragment;

import android.os.AsyncTask;

import com.velnetro.api.response.RolesProfileResponse;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.dao.RoleProfileDao;
import im.velnetro.colorful.util.GsonUtils;

class RolesProfileLoadTask
        extends AsyncTask<Object, Object, String> {
    final ProfileFragment fragment;

    RolesProfileLoadTask(ProfileFragment fragment) {
        super();
        this.fragment = fragment;
    }

    protected String loadInBackground(Object... params) {
        if (fragment.roleId > 0) {
            return RoleProfileDao.findProfileJsonById(ColorfulApplication.getCurrentUserRole().getId().longValue(),
                    fragment.roleId);
        }
        return RoleProfileDao.findProfileJsonByName(ColorfulApplication.getCurrentUserRole().getId().longValue(),
                fragment.nickname);
    }

    protected void onLoaded(String result) {
        if (result != null) {
            RolesProfileResponse response = (RolesProfileResponse) GsonUtils.fromJson(result,
                    RolesProfileResponse.class);
            fragment.showProfile(response);
        }
        // The server is asked whether or not a stored copy was found; only the third argument
        // differs. It is false when a stored profile was just shown and true when none was.
        if (result != null) {
            fragment.requestProfile(fragment.roleId, fragment.nickname, false);
        } else {
            fragment.requestProfile(fragment.roleId, fragment.nickname, true);
        }
    }

    @Override
    protected String doInBackground(Object[] params) {
        return loadInBackground(params);
    }

    @Override
    protected void onPostExecute(String result) {
        onLoaded(result);
    }
}
