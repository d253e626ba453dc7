/*
 * Listener for the folder list's animation. It marks ImagePickerActivity as animating while the
 * animation runs, then hides the list and the mask, and when refresh is set it loads images for
 * path.
 */
package im.velnetro.colorful.widget.imagepicker;

import android.view.View;

class PreviewDialogListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final ImagePickerActivity activity;
    final boolean refresh;
    final String path;

    PreviewDialogListener(ImagePickerActivity activity, boolean refresh, String path) {
        this.activity = activity;
        this.refresh = refresh;
        this.path = path;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator arg0) {
        activity.animating = true;
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator arg0) {
        activity.animating = false;
        activity.folderList.setVisibility(View.GONE);
        activity.maskView.setVisibility(View.GONE);

        // loadImagesAsync starts only after the panel and mask are gone, with path as the folder
        // and false as its flag.
        if (refresh) {
            activity.loadImagesAsync(path, false);
        }
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator arg0) {
    }
}
