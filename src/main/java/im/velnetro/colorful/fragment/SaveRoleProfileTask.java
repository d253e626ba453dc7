/*
 * Writes one LocalRoleProfile to the local database through RoleProfileDao on the AsyncTask
 * background thread, keeping the write off the main thread. It returns nothing and has no step
 * after the write.
 */
package im.velnetro.colorful.fragment;

import android.os.AsyncTask;

import im.velnetro.colorful.db.bean.LocalRoleProfile;
import im.velnetro.colorful.db.dao.RoleProfileDao;

class SaveRoleProfileTask
        extends AsyncTask<Object, Object, Void> {
    final ProfileFragment fragment;
    final LocalRoleProfile profile;

    SaveRoleProfileTask(ProfileFragment fragment, LocalRoleProfile profile) {
        super();
        this.fragment = fragment;
        this.profile = profile;
    }

    protected Void doSave(Object... params) {
        RoleProfileDao.save(this.profile);
        return null;
    }

    @Override
    protected Void doInBackground(Object[] params) {
        return doSave(params);
    }
}
