package im.velnetro.colorful.activity;

import im.velnetro.colorful.widget.LoadingState;

/**
 * Ends the footer's loading state once the page had its time, whether or not it arrived.
 */
class LoadMoreTimeoutRunnable implements Runnable {

    final FollowersActivity activity;

    LoadMoreTimeoutRunnable(FollowersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.footerLoadingController.setState(LoadingState.Idle);
    }
}
