/*
 * Writes a first page of articles and the fragment's current banners to the local cache for the
 * current role and module on a background thread; LoadLocalArticlesTask reads that cache on the
 * next start.
 */
package im.velnetro.colorful.fragment;

import android.os.AsyncTask;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.dao.ArticleBannerDao;
import im.velnetro.colorful.db.dao.LocalArticleDao;

import java.util.List;

class SaveArticlesTask extends AsyncTask {

    final ArticlesListCallback parent;
    final List articles;


    SaveArticlesTask(ArticlesListCallback parent, List articles) {
        this.parent = parent;
        this.articles = articles;
    }

    protected Void saveArticles(Object... params) {
        LocalArticleDao.saveArticles(articles, ColorfulApplication.getCurrentUserRole().getId(), parent.fragment.module.getModuleId());
        // Banners are deleted first and saved only when the list is non-empty, so an empty banner
        // list leaves none cached; they are read from the fragment when the task runs, not when it
        // was created.
        ArticleBannerDao.deleteBanners(ColorfulApplication.getCurrentUserRole().getId(), parent.fragment.module.getModuleId());
        //保存BANNERS
        if (parent.fragment.banners.size() > 0)
            ArticleBannerDao.saveBanners(parent.fragment.banners, ColorfulApplication.getCurrentUserRole().getId(), parent.fragment.module.getModuleId());
        return null;
    }

    protected void onSaveDone(Void param) {
        super.onPostExecute(param);
    }


    @Override
    protected Object doInBackground(Object[] params) {
        return saveArticles(params);
    }

    @Override
    protected void onPostExecute(Object o) {
        onSaveDone((Void) o);
    }


}
