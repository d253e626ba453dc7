package im.velnetro.colorful.activity;

/**
 * Disarms the title tap, so only a second tap within 500 ms counts as a double tap.
 */
class TapResetRunnable implements Runnable {

    final FeedListActivity activity;

    TapResetRunnable(FeedListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.tapped = false;
    }
}
