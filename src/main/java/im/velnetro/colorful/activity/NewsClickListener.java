/*
 * A click handler that passes its one news item to CircleDetailActivity.openNews, which decides
 * how to show it.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.bean.FeedContentNews;

/**
 * Opens the shared article, or its web page.
 */
class NewsClickListener implements View.OnClickListener {

    /**
     * Fixed at construction, so each listener opens the item it was built with.
     */
    final CircleDetailActivity activity;
    final FeedContentNews news;

    NewsClickListener(CircleDetailActivity activity, FeedContentNews news) {
        this.activity = activity;
        this.news = news;
    }

    @Override
    public void onClick(View v) {
        activity.openNews(news);
    }
}
