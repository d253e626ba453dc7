/*
 * Click handler for the large option in the text size dialog. It unchecks the other two option
 * icons, marks the selected one through selectOption, shows the large label and closes the dialog.
 * It then saves text size 3 on the activity and under the textsize preference.
 */
package im.velnetro.colorful.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import im.velnetro.colorful.R;
import im.velnetro.colorful.util.PrefsUtils;

class TextSizeLargeListener implements View.OnClickListener {

	final SettingsActivity activity;

	final ImageView firstIcon;
	final ImageView secondIcon;
	final ImageView selectedIcon;
	final Dialog dialog;

	TextSizeLargeListener(SettingsActivity activity, ImageView firstIcon, ImageView secondIcon, ImageView selectedIcon, Dialog dialog) {
		this.activity = activity;
		this.firstIcon = firstIcon;
		this.secondIcon = secondIcon;
		this.selectedIcon = selectedIcon;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		firstIcon.setImageResource(R.drawable.textsize_check_off);
		secondIcon.setImageResource(R.drawable.textsize_check_off);
		activity.selectOption(selectedIcon);
		activity.textSizeText.setText("大");
		dialog.dismiss();
		// 3 is the largest value; the small listener writes 1 to the same fields.
		activity.textSize = 3;
		PrefsUtils.putInt("textsize", 3);
	}
}
