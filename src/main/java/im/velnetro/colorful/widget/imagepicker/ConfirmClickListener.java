/*
 * Confirms the picker selection. With nothing selected it shows a toast and the activity stays
 * open. Otherwise selectedImages is turned into JSON by GsonUtils and put on the activity's own
 * intent as extra_selected_image_data. That intent is returned with RESULT_OK and the activity
 * finishes.
 */
package im.velnetro.colorful.widget.imagepicker;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import im.velnetro.colorful.util.GsonUtils;

class ConfirmClickListener implements View.OnClickListener {
	final ImagePagerActivity activity;

	ConfirmClickListener(ImagePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		if (activity.selectedImages.size() == 0) {
			Toast.makeText(activity, "你还没有选择图片", 0).show();
		} else {
			String json = GsonUtils.toJson(activity.selectedImages);
			Intent data = activity.getIntent().putExtra("extra_selected_image_data", json);
			activity.setResult(activity.RESULT_OK, data);
			activity.finish();
		}
	}
}
