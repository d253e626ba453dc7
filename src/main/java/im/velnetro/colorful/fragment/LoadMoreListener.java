/*
 * Starts the next page request when the last list item becomes visible.
 */
package im.velnetro.colorful.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import im.velnetro.colorful.widget.LoadingState;

class LoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {

    final ArticleListFragment fragment;

    LoadMoreListener(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
        // Once hasMore is false, the list switches to PULL_FROM_START, so only pulling down from
        // the top triggers a refresh.
        if (fragment.hasMore) {
            // idle blocks a second request while one is pending, and the callbacks set it back.
            // The footer shows Loading and is forced back to Idle after 3000 ms, even if the
            // response takes longer.
            if (!fragment.idle) {
                return;
            }
            fragment.idle = false;
            fragment.footerView.setState(LoadingState.Loading);
            fragment.handler.postDelayed(new IdleStatusRunnable(this), 3000);

            if (fragment.module.getModuleType() != null && fragment.module.getModuleType() == 2) {
                fragment.requestArticles(true, fragment.latitude, fragment.longitude);
            } else {
                fragment.requestArticles(false, 0d, 0d);
            }

        } else {
            // 调用listView返回加载完成的方法
            fragment.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
    }
}
