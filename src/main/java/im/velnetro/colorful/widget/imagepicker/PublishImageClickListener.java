/*
 * Dialog action that opens CirclePublishActivity with the page's image as a one-element paths
 * array and a from marker naming the pager. It then closes the dialog and hides the system bars
 * again.
 */
package im.velnetro.colorful.widget.imagepicker;

import android.content.Intent;
import android.view.View;

import im.velnetro.colorful.activity.CirclePublishActivity;
import im.velnetro.colorful.widget.dialog.ButtonDialogBuilder;

class PublishImageClickListener implements View.OnClickListener {
    final ImagePageFragment fragment;
    final String path;
    final ButtonDialogBuilder dialog;

    PublishImageClickListener(ImagePageFragment fragment, String path, ButtonDialogBuilder dialog) {
        this.fragment = fragment;
        this.path = path;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        // The path is wrapped in an array because the paths extra is a String[] even for a single
        // image.
        String[] imagePaths = new String[]{path};
        Intent i = new Intent(fragment.getActivity(), CirclePublishActivity.class);
        i.putExtra("paths", imagePaths);
        i.putExtra("from", "from_image_pager");
        fragment.startActivity(i);
        dialog.dismiss();
        fragment.activity.hideStatusBarAndNavigationBar();
    }
}
