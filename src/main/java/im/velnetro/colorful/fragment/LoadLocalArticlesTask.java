/*
 * Fills ArticleListFragment from the cache kept per user role and module: doInBackground reads
 * stored articles and banners off the main thread, and onPostExecute shows them. Each cached row
 * holds one article as JSON, decoded back into Article.
 */
package im.velnetro.colorful.fragment;

import android.os.AsyncTask;
import android.view.View;

import com.velnetro.api.domain.Article;

import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.db.bean.LocalArticle;
import im.velnetro.colorful.db.dao.ArticleBannerDao;
import im.velnetro.colorful.db.dao.LocalArticleDao;
import im.velnetro.colorful.util.GsonUtils;
import im.velnetro.colorful.widget.LoadingState;

import java.util.ArrayList;
import java.util.List;

class LoadLocalArticlesTask extends AsyncTask {

    final ArticleListFragment fragment;

    LoadLocalArticlesTask(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    protected List<Article> loadArticles(Object... params) {
        List<Article> result = new ArrayList<>();

        List<LocalArticle> articles = LocalArticleDao.getArticles(ColorfulApplication.getCurrentUserRole().getId(), fragment.module.getModuleId());
        if (articles != null) {
            Article article;
            for (LocalArticle localArticle : articles) {
                article = GsonUtils.gson.fromJson(localArticle.getContent(), Article.class);
                result.add(article);
            }
        }

        // fragment.banners is replaced on the background thread, before onPostExecute reads it.
        fragment.banners = ArticleBannerDao.getBanners(ColorfulApplication.getCurrentUserRole().getId(), fragment.module.getModuleId());
        return result;

    }

    /**
     * The banner is shown only when cached banners exist; with none the header is left as it was.
     * Articles are replaced, not appended, and the empty view follows the same rule as the network
     * callbacks.
     */
    protected void showArticles(List<Article> list) {
        if (fragment.banners != null && fragment.banners.size() > 0) {
            fragment.headerView.setAdvs(fragment.banners);
            fragment.headerView.setBannerVisible(true);
            fragment.headerView.startBannerScroll();
        }

        fragment.articles.clear();
        if (list != null) {
            fragment.articles.addAll(list);
        }

        fragment.adapter.notifyDataSetChanged();
        fragment.footerView.setState(LoadingState.Idle);

        if (fragment.articles.size() == 0 && (fragment.banners == null || fragment.banners.size() == 0) && fragment.headerView.getllCommentNofityVisible() == View.GONE)
            fragment.emptyView.setVisibility(View.VISIBLE);
        else
            fragment.emptyView.setVisibility(View.GONE);
        super.onPostExecute(list);
    }


    @Override
    protected Object doInBackground(Object[] params) {
        return loadArticles(params);
    }

    @Override
    protected void onPostExecute(Object o) {
        showArticles((List<Article>) o);
    }

}
