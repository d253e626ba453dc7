/*
 * Returns the article list's footer to Idle; LoadMoreListener posts it 3 seconds after starting a
 * request, and it resets only the footer, not the idle flag.
 */
package im.velnetro.colorful.fragment;

import im.velnetro.colorful.widget.LoadingState;

class IdleStatusRunnable implements Runnable {

    final LoadMoreListener loadMoreListener;

    IdleStatusRunnable(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public void run() {
        loadMoreListener.fragment.footerView.setState(LoadingState.Idle);
    }
}
