/*
 * Long-press handler for a page image. It turns on the view's drawing cache, stores the cached
 * bitmap on the fragment and opens the fragment's menu for the image path. Returning false leaves
 * the long press unconsumed.
 */
package im.velnetro.colorful.widget.imagepicker;

import android.view.View;

import im.velnetro.colorful.widget.subscaleview.SubsamplingScaleImageView;

class ImageLongClickListener implements View.OnLongClickListener {

    final ImagePageFragment fragment;
    final SubsamplingScaleImageView imageView;
    final String imagePath;

    ImageLongClickListener(ImagePageFragment fragment, SubsamplingScaleImageView imageView, String imagePath) {
        this.fragment = fragment;
        this.imageView = imageView;
        this.imagePath = imagePath;
    }

    @Override
    public boolean onLongClick(View v) {
        imageView.setDrawingCacheEnabled(true);
        fragment.bitmap = imageView.getDrawingCache();
        fragment.showMenu(imagePath);
        return false;
    }
}
