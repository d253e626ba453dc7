/*
 * Caches the first server page of collects in the local database for the current user role. In the
 * background it serializes each Collect to JSON with Gson into a LocalCollect keyed by the collect
 * id. It then deletes the role's existing rows and saves the new ones.
 */
package im.velnetro.colorful.activity;

import android.os.AsyncTask;

import com.velnetro.api.domain.Collect;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.LocalCollect;
import im.velnetro.colorful.db.dao.CollectDao;
import im.velnetro.colorful.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 将加载的收藏保存到本地数据库
 *
 */
class CollectSaveTask extends AsyncTask<Object, Integer, Object> {
    final CollectGetCallback owner;
    /**
     * A raw list cast element by element to Collect; it holds the unfiltered page that
     * CollectGetCallback received.
     */
    final List collects;

    CollectSaveTask(CollectGetCallback owner, List collects) {
        this.owner = owner;
        this.collects = collects;
    }

    @Override
    protected Object doInBackground(Object... params) {
        List<LocalCollect> temps = new ArrayList<>();
        for (Object o : collects) {
            Collect collect = (Collect) o;
            LocalCollect localCollect = new LocalCollect();
            localCollect.setId(collect.getCollectId().longValue());
            localCollect.setRid(ColorfulApplication.getCurrentUserRole().getId());
            localCollect.setCollect(GsonUtils.gson.toJson(collect));
            temps.add(localCollect);
        }
        // The role's old rows are deleted before the new ones are saved, so the cache is replaced
        // rather than merged.
        CollectDao.deleteCollects(ColorfulApplication.getCurrentUserRole().getId());
        CollectDao.saveCollects(temps);
        return null;
    }
}
