package im.velnetro.colorful.widget.imagepicker;

import android.view.View;

/**
 * Ends the panel-closing animation by hiding the list and mask. With refresh set it then reloads
 * images for path.
 */
class PreviewDialogListener implements com.d.a.b_2 {
    final ImagePickerActivity activity;
    final boolean refresh;
    final String path;

    PreviewDialogListener(ImagePickerActivity activity, boolean refresh, String path) {
        this.activity = activity;
        this.refresh = refresh;
        this.path = path;
    }

    @Override
    public void a(com.nineoldandroids.animation.Animator arg0) {
        activity.animating = true;
    }

    @Override
    public void b(com.nineoldandroids.animation.Animator arg0) {
        activity.animating = false;
        activity.folderList.setVisibility(View.GONE);
        activity.maskView.setVisibility(View.GONE);

        // The reload waits until the animation has finished.
        if (refresh) {
            activity.loadImagesAsync(path, false);
        }
    }

    @Override
    public void c(com.nineoldandroids.animation.Animator arg0) {
    }
}
