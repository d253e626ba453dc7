package im.velnetro.colorful.activity;

import im.velnetro.colorful.widget.LoadingState;

/**
 * Ends the footer's loading state once the page had its time, whether or not it arrived.
 */
class CommentLoadingRunnable implements Runnable {

    final FeedCommentListActivity activity;

    CommentLoadingRunnable(FeedCommentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingFooter.setState(LoadingState.Idle);
    }
}
