/*
 * Enables or disables the navigation's right button after each text change, based on the image
 * count, the text length and activity.publishMode.
 */
package im.velnetro.colorful.activity;

import android.text.Editable;
import android.text.TextWatcher;

class PublishTextWatcher implements TextWatcher {
	
	final CirclePublishActivity activity;
	
	PublishTextWatcher(CirclePublishActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// sending stays disabled only without images and text, outside modes 3, 5 and 6
		if (activity.imagePaths.size() == 0
				&& activity.publishMode != 3
				&& s.length() == 0 && activity.publishMode != 5 && activity.publishMode != 6) {
			// For example, mode 1 with no images and empty text disables the button, while typing
			// one letter, adding an image or being in mode 3 enables it.
			activity.setNavigationRightEnable(false);
		} else {
			activity.setNavigationRightEnable(true);
		}
	}
}
