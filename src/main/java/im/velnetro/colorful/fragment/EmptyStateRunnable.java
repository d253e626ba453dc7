/*
 * Runnable that passes listView.b the value of whether the fragment's feed list is empty: true at
 * zero feeds, false otherwise.
 */
package im.velnetro.colorful.fragment;

class EmptyStateRunnable implements Runnable {
    final FeedListFragment fragment;

    EmptyStateRunnable(FeedListFragment feedlistfragment) {
        fragment = feedlistfragment;
    }

    @Override
    public void run() {
        fragment.listView.b(fragment.feeds.size() == 0);
    }
}
