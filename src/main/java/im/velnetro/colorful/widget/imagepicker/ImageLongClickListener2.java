/*
 * Long-press handler that hands the page's image path to the fragment's collectImage.
 */
package im.velnetro.colorful.widget.imagepicker;

import android.view.View;

class ImageLongClickListener2 implements View.OnLongClickListener {
    final ImagePageFragment fragment;
    final String path;

    ImageLongClickListener2(ImagePageFragment fragment, String path) {
        this.fragment = fragment;
        this.path = path;
    }

    @Override
    public boolean onLongClick(View arg0) {
        fragment.collectImage(path);
        // Returning true marks the long press as handled, so no click is delivered afterwards.
        return true;
    }
}
