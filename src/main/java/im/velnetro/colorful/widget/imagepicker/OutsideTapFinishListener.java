/*
 * Tap callback that finishes whatever activity hosts the page fragment, closing the pager view
 * from inside a page.
 */
package im.velnetro.colorful.widget.imagepicker;

import android.view.View;

class OutsideTapFinishListener implements uk.co.senab.photoview.k {
    final ImagePageFragment fragment;

    OutsideTapFinishListener(ImagePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(View view, float x, float y){
        fragment.getActivity().finish();
    }
}
