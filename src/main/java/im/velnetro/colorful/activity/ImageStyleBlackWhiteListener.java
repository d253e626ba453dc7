/*
 * Click handler for the black-and-white choice in the image style dialog. It unchecks the other
 * option's icon, marks this one through selectOption, updates the settings label and closes the
 * dialog. It then stores style 2 on the activity and under the image_style preference.
 */
package im.velnetro.colorful.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import im.velnetro.colorful.R;
import im.velnetro.colorful.util.PrefsUtils;

class ImageStyleBlackWhiteListener implements View.OnClickListener {
	final SettingsActivity activity;

	final ImageView otherIcon;
	final ImageView blackWhiteIcon;
	final Dialog dialog;

	ImageStyleBlackWhiteListener(SettingsActivity activity, ImageView otherIcon, ImageView blackWhiteIcon, Dialog dialog) {
		this.activity = activity;
		this.otherIcon = otherIcon;
		this.blackWhiteIcon = blackWhiteIcon;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		otherIcon.setImageResource(R.drawable.textsize_check_off);
		activity.selectOption(blackWhiteIcon);
		activity.imageStyleText.setText("黑白");
		dialog.dismiss();
		// 2 means black-and-white; the colour listener writes 1 to the same two places.
		activity.imageStyle = 2;
		PrefsUtils.putInt("image_style", 2);
	}
}
