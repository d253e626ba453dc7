/*
 * Runnable posted after a page change that hides the soft keyboard for the activity that owns the
 * page listener.
 */
package im.velnetro.colorful.activity.runing;

import im.velnetro.colorful.util.AppHelper;

class DelayedPageSelect implements Runnable {

    final PageChangeListener pageListener;

    DelayedPageSelect(PageChangeListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public void run() {
        AppHelper.hideSoftInput(pageListener.activity);
    }

}
