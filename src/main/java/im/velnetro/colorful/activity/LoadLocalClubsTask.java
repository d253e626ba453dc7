/*
 * Loads cached clubs from LocalClubDao in the background, shows any it finds in MyClubActivity,
 * and then calls loadClubs.
 */
package im.velnetro.colorful.activity;

import android.os.AsyncTask;

import im.velnetro.colorful.db.bean.LocalClub;
import im.velnetro.colorful.db.dao.LocalClubDao;

import java.util.List;

class LoadLocalClubsTask extends AsyncTask<Object,Object,List<LocalClub>> {
    final MyClubActivity activity;

    LoadLocalClubsTask(MyClubActivity activity) {
        this.activity = activity;
    }

    @Override
    protected List<LocalClub> doInBackground(Object... params) {
        List<LocalClub> clubs = LocalClubDao.findAll();
        return clubs;
    }

    @Override
    protected void onPostExecute(List<LocalClub> clubs) {
        // The flag passed to loadClubs is true only when the cache was empty; cached clubs are
        // appended to activity.clubs before that call.
        if(clubs == null || clubs.size() == 0) {
            activity.loadClubs(true);
        } else {
            activity.clubs.addAll(clubs);
            activity.clubAdapter.notifyDataSetChanged();
            activity.loadClubs(false);
        }
    }
}
