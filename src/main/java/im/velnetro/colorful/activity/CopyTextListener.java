/*
 * Dialog button in CircleDetailActivity: it copies the current text of the held view to the
 * clipboard, then closes the dialog.
 */
package im.velnetro.colorful.activity;

import android.view.View;
import android.widget.TextView;

import im.velnetro.colorful.R;
import im.velnetro.colorful.app.ColorfulApplication;
import im.velnetro.colorful.util.AppHelper;
import im.velnetro.colorful.widget.dialog.ButtonDialogBuilder;

/**
 * Copies the long-pressed text of the feed.
 */
class CopyTextListener implements View.OnClickListener {

    final CircleDetailActivity activity;
    final ButtonDialogBuilder dialog;
    final View textView;

    CopyTextListener(CircleDetailActivity activity, ButtonDialogBuilder dialog, View textView) {
        this.activity = activity;
        this.dialog = dialog;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        // textView is kept as a plain View and cast here, so it must be a TextView. The
        // copied_to_clipboard string comes from the application context, not the activity.
        AppHelper.copyToClipboard(((TextView) textView).getText().toString(),
                ColorfulApplication.getAppContext().getString(R.string.copied_to_clipboard));
        dialog.dismiss();
    }
}
