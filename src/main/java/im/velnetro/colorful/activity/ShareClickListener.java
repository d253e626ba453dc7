/*
 * Dialog button that closes the dialog and submits a video feed with client name android. The
 * place, visibility, coordinates and address are captured at construction, while the activity's
 * isBelongClub is read at click time.
 */
package im.velnetro.colorful.activity;

import android.view.View;

import im.velnetro.colorful.widget.dialog.ShareDialogBuilder;

class ShareClickListener implements View.OnClickListener {
	
	final CirclePublishActivity activity;
	final ShareDialogBuilder dialog;
	final Long placeId;
	final boolean visible;
	final float latitude;
	final float longitude;
	final String address;

	ShareClickListener(CirclePublishActivity activity, ShareDialogBuilder dialog, Long placeId, boolean visible, float latitude, float longitude, String address) {
		super();
		this.activity = activity;
		this.dialog = dialog;
		this.placeId = placeId;
		this.visible = visible;
		this.latitude = latitude;
		this.longitude = longitude;
		this.address = address;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.submitVideoFeed("android", placeId, visible, latitude, longitude, activity.isBelongClub, address);
	}
}
