/*
 * Reloads an article module from its first page when the user pulls the list down.
 */
package im.velnetro.colorful.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.umeng.analytics.MobclickAgent;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final ArticleListFragment fragment;

    PullRefreshListener(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting page to 1 makes ArticlesListCallback clear the articles and banners before
        // adding the response.
        fragment.page = 1;
        // The footer removed after a short last page is added back when the list has no footers.
        if (((ListView) fragment.listView.getRefreshableView()).getFooterViewsCount() == 0)
            ((ListView) fragment.listView.getRefreshableView()).addFooterView(fragment.footerView.getView());

        MobclickAgent.onEvent(fragment.getActivity(), "FlashNews", null, 1);

        // Module type 2 sends the stored latitude and longitude; other types send no coordinates.
        if (fragment.module.getModuleType() != null && fragment.module.getModuleType() == 2) {
            fragment.requestArticles(true, fragment.latitude, fragment.longitude);
        } else {
            fragment.requestArticles(false, 0d, 0d);
        }

    }
}
