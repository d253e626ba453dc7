/*
 * Tap listener set on the full photo view; any tap finishes the activity that hosts the fragment.
 */
package im.velnetro.colorful.activity;

import android.view.View;

class PhotoTapListener implements uk.co.senab.photoview.k {
    final ImagePageFragment fragment;

    PhotoTapListener(ImagePageFragment fragment){
        super();
        this.fragment = fragment;
        return;
    }

    @Override
    public void a(View view, float x, float y){
        this.fragment.getActivity().finish();
        return;
    }
}
