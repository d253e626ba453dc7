/*
 * Event listener for the subsampling image view on an image page. When the full image has loaded,
 * it hides the fragment's full photo view. The load, preview and tile error callbacks each show a
 * short load-failure toast, and the ready event is ignored.
 */
package im.velnetro.colorful.widget.imagepicker;

import android.view.View;
import android.widget.Toast;

import im.velnetro.colorful.widget.subscaleview.ImageEventListener;

class ImageLoadListener implements ImageEventListener {

    final ImagePageFragment fragment;

    ImageLoadListener(ImagePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onLoadError(Exception exception) {
        Toast.makeText(fragment.rootView.getContext(), "加载失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onImageLoaded() {
        fragment.fullPhotoView.setVisibility(View.GONE);

    }

    @Override
    public void onPreviewLoadError(Exception exception) {
        Toast.makeText(fragment.rootView.getContext(), "加载失败", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onTileLoadError(Exception exception) {
        Toast.makeText(fragment.rootView.getContext(), "加载失败", Toast.LENGTH_SHORT).show();

    }
}
