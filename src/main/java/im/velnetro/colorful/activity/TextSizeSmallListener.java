/*
 * Click handler for the small option in the text size dialog. It marks its own icon through
 * selectOption, unchecks the other two, shows the small label and closes the dialog. It then saves
 * text size 1 on the activity and under textsize.
 */
package im.velnetro.colorful.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import im.velnetro.colorful.R;
import im.velnetro.colorful.util.PrefsUtils;

class TextSizeSmallListener implements View.OnClickListener {

	final SettingsActivity activity;

	final ImageView smallIcon;
	final ImageView secondIcon;
	final ImageView thirdIcon;
	final Dialog dialog;

	TextSizeSmallListener(SettingsActivity activity, ImageView smallIcon, ImageView secondIcon, ImageView thirdIcon, Dialog dialog) {
		this.activity = activity;
		this.smallIcon = smallIcon;
		this.secondIcon = secondIcon;
		this.thirdIcon = thirdIcon;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.selectOption(smallIcon);
		secondIcon.setImageResource(R.drawable.textsize_check_off);
		thirdIcon.setImageResource(R.drawable.textsize_check_off);
		activity.textSizeText.setText("小");
		dialog.dismiss();
		// 1 is the small value, paired with 3 from the large listener.
		activity.textSize = 1;
		PrefsUtils.putInt("textsize", 1);
	}
}
