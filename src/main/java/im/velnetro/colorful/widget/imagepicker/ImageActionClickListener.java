/*
 * Dialog button action that sends the page's image path to shareToChat, closes the dialog and
 * hides the status and navigation bars again.
 */
package im.velnetro.colorful.widget.imagepicker;

import android.view.View;

import im.velnetro.colorful.widget.dialog.ButtonDialogBuilder;

class ImageActionClickListener implements View.OnClickListener {
    final ImagePageFragment fragment;
    final String path;
    final ButtonDialogBuilder dialog;

    ImageActionClickListener(ImagePageFragment fragment, String path, ButtonDialogBuilder dialog) {
        this.fragment = fragment;
        this.path = path;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        fragment.shareToChat(path);
        dialog.dismiss();
        fragment.activity.hideStatusBarAndNavigationBar();
    }
}
