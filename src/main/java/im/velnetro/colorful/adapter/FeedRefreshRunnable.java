package im.velnetro.colorful.adapter;

/**
 * Reloads the owning fragment's feed adapter each time it is run.
 */
class FeedRefreshRunnable implements Runnable {
    final FeedFragment owner;

    FeedRefreshRunnable(FeedFragment feedfragment) {
        owner = feedfragment;
    }

    @Override
    public void run() {
        owner.adapter.reload();
    }
}
