/*
 * Applies an article-list response to ArticleListFragment's shared fields. A first page replaces
 * articles and banners and, when it has articles, starts a background save of both; every success
 * appends the page, advances page and decides from the page size whether more pages exist. Both
 * branches finish the refresh animation, reset the footer, recompute the empty view and set idle
 * so another load-more may start.
 */
package im.velnetro.colorful.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.velnetro.api.domain.Article;
import com.velnetro.api.response.ArticlesListV3Response;

import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.widget.LoadingState;

import java.util.List;

class ArticlesListCallback extends ApiCallback<ArticlesListV3Response> {

    final ArticleListFragment fragment;

    ArticlesListCallback(ArticleListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void a(ArticlesListV3Response response) {
        super.a(response);
        if (response.isSuccess()) {
            // 每次加载新的page的时候加载新的数据
            if (fragment.page == 1) {
                // Cleared rather than replaced because the adapter holds this list instance.
                fragment.articles.clear();
                if (fragment.banners != null) {
                    fragment.banners.clear();
                }
                // The header always receives the new banners, even an empty or null list; only a
                // non-empty list makes the banner visible and scrolling.
                fragment.banners = response.getBanners();
                if (fragment.banners != null && fragment.banners.size() > 0) {
                    fragment.headerView.setAdvs(fragment.banners);
                    fragment.headerView.setBannerVisible(true);
                    fragment.headerView.startBannerScroll();
                } else {
                    fragment.headerView.setAdvs(fragment.banners);
                    fragment.headerView.setBannerVisible(false);
                }
                List<Article> articles = response.getArticles();
                if (articles != null && articles.size() > 0) {
                    // Caching happens only when the first page has articles; banners are saved by
                    // the same task, so a first page with banners but no articles leaves the
                    // cached banners as they were.
                    SaveArticlesTask t = new SaveArticlesTask(this, articles);
                    fragment.saveTask = t;
                    AppHelper.executeAsyncTask(t, new Object[0]);
                }

            }


            // page now names the next page; the failure branch leaves it unchanged, so a retry
            // asks for the same page.
            fragment.page++;

            if (response.getArticles() != null)
                fragment.articles.addAll(response.getArticles());


            fragment.adapter.notifyDataSetChanged();
            // The empty view appears only when there are no articles, no banners and the
            // comment-notice row is hidden.
            if (fragment.articles.size() == 0 && (fragment.banners == null || fragment.banners.size() == 0) && fragment.headerView.getllCommentNofityVisible() == View.GONE)
                fragment.emptyView.setVisibility(View.VISIBLE);
            else
                fragment.emptyView.setVisibility(View.GONE);
            fragment.footerView.setState(LoadingState.Idle);

            //如果返回的数据不足一页则在这里提示更多就看不到了，
            if (response.getArticles() == null || response.getArticles().size() < 10) {
                // With page size 10, a response of 7 articles marks the last page: hasMore becomes
                // false and the footer is removed; exactly 10 keeps hasMore true.
                fragment.hasMore = false;
                ((ListView) fragment.listView.getRefreshableView()).removeFooterView(fragment.footerView.getView());
            } else {//重新添加foot
                // The footer is added back only when the ListView reports exactly one footer.
                if (((ListView) fragment.listView.getRefreshableView()).getFooterViewsCount() == 1)
                    ((ListView) fragment.listView.getRefreshableView()).addFooterView(fragment.footerView.getView());

                fragment.hasMore = true;
            }

            fragment.listView.onRefreshComplete();
            // Lets LoadMoreListener start the next request.
            fragment.idle = true;
        } else {
            fragment.listView.onRefreshComplete();
            fragment.footerView.setState(LoadingState.Idle);
            if (fragment.articles.size() == 0 && (fragment.banners == null || fragment.banners.size() == 0) && fragment.headerView.getllCommentNofityVisible() == View.GONE)
                fragment.emptyView.setVisibility(View.VISIBLE);
            else
                fragment.emptyView.setVisibility(View.GONE);
            fragment.idle = true;

        }

    }
}
