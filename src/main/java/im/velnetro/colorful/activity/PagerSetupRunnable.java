package im.velnetro.colorful.activity;

/**
 * Leaves the placeholder page 0 for the first real page: the article, or the comments when only
 * those are shown.
 */
class PagerSetupRunnable implements Runnable {

    final ArticleInfoActivity activity;

    PagerSetupRunnable(ArticleInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setCurrentPage(1);
    }
}
