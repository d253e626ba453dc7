/*
 * Event listener for the tiled image view of an ImagePageFragment. When an image finishes loading,
 * it hides the photo view, the thumbnail and the progress bar so only the tiled view shows. Each
 * of the three error callbacks shows the short toast "加载失败" (load failed), and onReady does
 * nothing.
 */
package im.velnetro.colorful.activity;

import android.widget.Toast;

import im.velnetro.colorful.widget.subscaleview.ImageEventListener;

class ImagePageSubsamplingListener implements ImageEventListener {
    final ImagePageFragment fragment;

    ImagePageSubsamplingListener(ImagePageFragment fragment){
        super();
        this.fragment = fragment;
        return;
    }

    @Override
    public void onImageLoaded(){
        this.fragment.photoView.setVisibility(8);
        this.fragment.thumbnailView.setVisibility(8);
        this.fragment.progressBar.setVisibility(8);
        return;
    }

    @Override
    public void onLoadError(Exception e){
        Toast.makeText(this.fragment.rootView.getContext(), "加载失败", 0).show();
        return;
    }

    @Override
    public void onPreviewLoadError(Exception e){
        Toast.makeText(this.fragment.rootView.getContext(), "加载失败", 0).show();
        return;
    }

    @Override
    public void onReady(){
        return;
    }

    @Override
    public void onTileLoadError(Exception e){
        Toast.makeText(this.fragment.rootView.getContext(), "加载失败", 0).show();
        return;
    }
}
