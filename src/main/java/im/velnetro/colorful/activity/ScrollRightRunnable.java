/*
 * Smoothly scrolls the horizontal selected strip to the right edge of its first child, bringing
 * the end of the strip into view.
 */
package im.velnetro.colorful.activity;

class ScrollRightRunnable implements Runnable {
    final ContactsChooseActivity activity;

    ScrollRightRunnable(ContactsChooseActivity activity){
        super();
        this.activity = activity;
        return;
    }

    @Override
    public void run(){
        this.activity.selectedScroll.smoothScrollTo(this.activity.selectedScroll.getChildAt(0).getRight(), 0);
        return;
    }
}
