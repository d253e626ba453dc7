package im.velnetro.colorful.adapter;

/**
 * Redraws the owning adapter's rows each time it is run.
 */
class FeedRefreshRunnable implements Runnable {
    final InterestGridAdapter owner;

    FeedRefreshRunnable(InterestGridAdapter feedfragment) {
        owner = feedfragment;
    }

    @Override
    public void run() {
        owner.notifyDataSetChanged();
    }
}
