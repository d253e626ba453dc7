package im.velnetro.colorful.widget.imagepicker;

import android.view.View;

/**
 * Any tap on the photo finishes the hosting activity.
 */
class PhotoTapFinishListener implements uk.co.senab.photoview.k {
    final ImagePageFragment fragment;

    PhotoTapFinishListener(ImagePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(View view, float x, float y){
        fragment.getActivity().finish();
    }
}
