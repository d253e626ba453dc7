package im.velnetro.colorful.widget.imagepicker;

import com.f.c.al;
import im.velnetro.colorful.app.ColorfulApplication;

/**
 * Folder panel animation listener. animating is true from start to end.
 */
class FolderPanelListener implements com.d.a.b_2 {
    final ImagePickerActivity activity;

    FolderPanelListener(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.nineoldandroids.animation.Animator animator) {
        activity.animating = true;
        // Only while selectionEnabled is set, "image_picker_folder" goes to al at start and end.
        // The end clears the flag, so this happens once.
        if (activity.selectionEnabled) {
            al.a(ColorfulApplication.getAppContext()).b("image_picker_folder");
        }
    }

    @Override
    public void b(com.nineoldandroids.animation.Animator animator) {
        activity.animating = false;
        if (activity.selectionEnabled) {
            activity.selectionEnabled = false;
            al.a(
                    ColorfulApplication.getAppContext())
                    .c("image_picker_folder");
        }
    }

    @Override
    public void c(com.nineoldandroids.animation.Animator arg0) {
    }
}
