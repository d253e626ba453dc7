/*
 * Tracks the folder panel animation in ImagePickerActivity.animating. When selectionEnabled is
 * set, it also makes paired calls with the key "image_picker_folder" at the animation's start and
 * end.
 */
package im.velnetro.colorful.widget.imagepicker;

import com.f.c.al;
import im.velnetro.colorful.app.ColorfulApplication;

class FolderPanelListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {
    final ImagePickerActivity activity;

    FolderPanelListener(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
        activity.animating = true;
        if (activity.selectionEnabled) {
            al.a(ColorfulApplication.getAppContext()).b("image_picker_folder");
        }
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        activity.animating = false;
        // Clearing selectionEnabled at the end makes the start and end calls a single pair for one
        // animation; later animations skip them until the flag is set again.
        if (activity.selectionEnabled) {
            activity.selectionEnabled = false;
            al.a(
                    ColorfulApplication.getAppContext())
                    .c("image_picker_folder");
        }
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator arg0) {
    }
}
