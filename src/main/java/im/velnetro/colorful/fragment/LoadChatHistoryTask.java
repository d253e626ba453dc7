/*
 * Reads a locally stored role profile JSON on a background thread. If one is found, it passes it,
 * along with the fragment's role fields and the page values given to the constructor, to
 * applyProfileEdits. The lookup is always scoped to the current user's role id.
 */
package im.velnetro.colorful.fragment;

import android.os.AsyncTask;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.dao.RoleProfileDao;

class LoadChatHistoryTask
        extends AsyncTask<Object, Object, String> {
    final ProfileFragment fragment;
    final String channelId;
    final int pageStart;
    final int pageEnd;
    final int pageSize;

    /**
     * The three page values play no part in the lookup; they are only passed through to
     * applyProfileEdits.
     */
    LoadChatHistoryTask(ProfileFragment fragment, String channelId, int pageStart, int pageEnd, int pageSize) {
        super();
        this.fragment = fragment;
        this.channelId = channelId;
        this.pageStart = pageStart;
        this.pageEnd = pageEnd;
        this.pageSize = pageSize;
    }

    protected String loadInBackground(Object... params) {
        // A roleId of 0 or less falls through to the lookup by channelId instead of by id.
        if (fragment.roleId > 0) {
            return RoleProfileDao.findProfileJsonById(ColorfulApplication.getCurrentUserRole().getId().longValue(),
                    fragment.roleId);
        }
        return RoleProfileDao.findProfileJsonByName(ColorfulApplication.getCurrentUserRole().getId().longValue(),
                this.channelId);
    }

    /**
     * This runs on the main thread through onPostExecute, and a null result skips the update. The
     * fragment fields are read when the task finishes, not when it was created.
     */
    protected void onLoaded(String result) {
        if (result != null) {
            fragment.applyProfileEdits(result, fragment.roleId, fragment.nickname,
                    fragment.sex, fragment.signature, fragment.avatarUrl,
                    this.pageStart, this.pageEnd, this.pageSize);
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
