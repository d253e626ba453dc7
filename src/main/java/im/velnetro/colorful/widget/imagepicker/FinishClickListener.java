/*
 * Click listener that closes the activity hosting the given image page fragment, whatever view was
 * clicked.
 */
package im.velnetro.colorful.widget.imagepicker;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final ImagePageFragment fragment;

    FinishClickListener(ImagePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        fragment.getActivity().finish();
    }

}
