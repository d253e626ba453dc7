/*
 * Click handler for the tiled large-image view; a tap finishes the activity hosting the fragment,
 * which closes the viewer.
 */
package im.velnetro.colorful.activity;

import android.view.View;

class ImageCloseClickListener implements View.OnClickListener {
    final ImagePageFragment fragment;

    ImageCloseClickListener(ImagePageFragment fragment){
        super();
        this.fragment = fragment;
        return;
    }

    @Override
    public void onClick(View view){
        this.fragment.getActivity().finish();
        return;
    }
}
