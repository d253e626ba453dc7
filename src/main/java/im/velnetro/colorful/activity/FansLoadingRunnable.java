package im.velnetro.colorful.activity;

import im.velnetro.colorful.widget.LoadingState;

/**
 * Ends the footer's loading state once the page had its time, whether or not it arrived.
 */
class FansLoadingRunnable implements Runnable {

    final FansActivity activity;

    FansLoadingRunnable(FansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingFooter.setState(LoadingState.Idle);
    }
}
