package im.velnetro.colorful.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.android.volley.VolleyError;

import im.velnetro.colorful.net.ApiErrorCallback;
import im.velnetro.colorful.widget.LoadingState;

/**
 * Handles a network failure. The footer returns to Idle after 3 seconds only when the list has no
 * empty view, and idle is set again so load-more can retry.
 */
class ArticlesErrorCallback extends ApiErrorCallback {

    final ArticleListFragment fragment;

    ArticlesErrorCallback(ArticleListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void a(VolleyError error) {
        super.a(error);
        fragment.listView.onRefreshComplete();
        if (((ListView) fragment.listView.getRefreshableView()).getEmptyView() == null)
            fragment.footerView.setStateDelayed(LoadingState.Idle, 3000);
        if (fragment.articles.size() == 0 && (fragment.banners == null || fragment.banners.size() == 0) && fragment.headerView.getllCommentNofityVisible() == View.GONE)
            fragment.emptyView.setVisibility(View.VISIBLE);
        fragment.idle = true;
    }
}
