/*
 * Long-press handler that passes the page's image path to collectImage.
 */
package im.velnetro.colorful.widget.imagepicker;

import android.view.View;

class ImageLongClickHandler implements View.OnLongClickListener {
    final ImagePageFragment fragment;
    final String path;

    ImageLongClickHandler(ImagePageFragment fragment, String path) {
        this.fragment = fragment;
        this.path = path;
    }

    @Override
    public boolean onLongClick(View v) {
        fragment.collectImage(path);
        // Returning true consumes the press, so no ordinary click follows it.
        return true;
    }
}
