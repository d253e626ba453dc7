/*
 * Handler that takes the String in msg.obj and opens it as the only image, starting at index 0,
 * through AppHelper.viewImagesWithFavorite.
 */
package im.velnetro.colorful.fragment;

import android.os.Handler;
import android.os.Message;

import im.velnetro.colorful.util.AppHelper;

class OptionDialogHandler extends Handler {

	final ArticeInfoFragment fragment;
	
	OptionDialogHandler(ArticeInfoFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		String item = (String) msg.obj;
		AppHelper.viewImagesWithFavorite(fragment.getActivity(), null, new String[] { item },
				0, true);
	}
	
}
