/*
 * Click handler for the colour choice in the image style dialog. It marks its icon through
 * selectOption, unchecks the other icon, sets the label and dismisses the dialog. It then saves
 * style 1 on the activity and under image_style.
 */
package im.velnetro.colorful.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import im.velnetro.colorful.R;
import im.velnetro.colorful.util.PrefsUtils;

class ImageStyleColorListener implements View.OnClickListener {

	final SettingsActivity activity;

	final ImageView colorIcon;
	final ImageView otherIcon;
	final Dialog dialog;

	ImageStyleColorListener(SettingsActivity activity, ImageView colorIcon, ImageView otherIcon, Dialog dialog) {
		this.activity = activity;
		this.colorIcon = colorIcon;
		this.otherIcon = otherIcon;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.selectOption(colorIcon);
		otherIcon.setImageResource(R.drawable.textsize_check_off);
		activity.imageStyleText.setText("彩色");
		dialog.dismiss();
		// 1 means colour, paired with the 2 written by the black-and-white listener.
		activity.imageStyle = 1;
		PrefsUtils.putInt("image_style", 1);
	}
}
