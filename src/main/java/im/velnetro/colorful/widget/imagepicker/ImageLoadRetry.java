/*
 * Shows the page's progress bar only if, when run, the fragment's visible flag is still set;
 * BitmapLoadCallback clears that flag once the bitmap arrives.
 */
package im.velnetro.colorful.widget.imagepicker;

class ImageLoadRetry implements Runnable {
    final ImagePageFragment fragment;

    ImageLoadRetry(ImagePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.visible) {
            fragment.showProgress();
        }
    }
}
