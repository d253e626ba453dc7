/*
 * Applies a stored LoadingState to its LoadMoreFooter when run, so the change can happen later
 * than it is created.
 */
package im.velnetro.colorful.widget;

class DelayedStateRunnable implements Runnable {
    final LoadMoreFooter footer;
    final LoadingState state;

    DelayedStateRunnable(LoadMoreFooter footer, LoadingState state) {
        this.footer = footer;
        this.state = state;
    }

    @Override
    public void run() {
        footer.setState(state);
    }
}
