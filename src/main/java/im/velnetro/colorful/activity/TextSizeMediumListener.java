/*
 * Handles a click on the middle option of the settings screen's text size dialog. It clears the
 * other two check icons and lets the screen mark the middle one. It then sets the label, closes
 * the dialog, and stores the choice both in the screen's textSize field and in preferences.
 */
package im.velnetro.colorful.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import im.velnetro.colorful.R;
import im.velnetro.colorful.util.PrefsUtils;

class TextSizeMediumListener implements View.OnClickListener {

    final SettingsActivity activity;

    final ImageView smallIcon;
    final ImageView middleIcon;
    final ImageView largeIcon;
    final Dialog dialog;

    TextSizeMediumListener(SettingsActivity activity, ImageView smallIcon, ImageView middleIcon, ImageView largeIcon, Dialog dialog) {
        this.activity = activity;
        this.smallIcon = smallIcon;
        this.middleIcon = middleIcon;
        this.largeIcon = largeIcon;
        this.dialog = dialog;
    }

    /**
     * Option 2 of the text size dialog, stored as 2 under "textsize" beside small (1) and large (3).
     */
    @Override
    public void onClick(View v) {
        smallIcon.setImageResource(R.drawable.textsize_check_off);
        largeIcon.setImageResource(R.drawable.textsize_check_off);
        activity.selectOption(middleIcon);
        activity.textSizeText.setText("中");
        dialog.dismiss();
        // The field and the preference get the same value, 2, so the two never disagree after this
        // click.
        activity.textSize = 2;
        PrefsUtils.putInt("textsize", 2);
    }
}
