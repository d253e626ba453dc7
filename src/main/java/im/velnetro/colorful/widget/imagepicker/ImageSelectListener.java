/*
 * Adds or removes the current page's image in selectedImages, keyed by image id. The navigation
 * right icon's selected state serves as the current choice and is flipped afterwards.
 * updateFinishButton then refreshes the finish button.
 */
package im.velnetro.colorful.widget.imagepicker;

import android.view.View;
import android.widget.Toast;

class ImageSelectListener implements View.OnClickListener {
	final ImagePagerActivity activity;

	ImageSelectListener(ImagePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The cap only blocks additions. With maxSelectCount 9 and 9 images chosen, tapping an
		// unselected view shows a toast, while a selected image can still be removed.
		if (activity.selectedImages.size() >= activity.maxSelectCount && !v.isSelected()) {
			Toast.makeText(activity, "最多只能选择" + activity.maxSelectCount + "张", Toast.LENGTH_SHORT).show();
		} else {
			ImageItem item = activity.imageList.get(activity.viewPager.getCurrentItem());
			if (!activity.getNavigationRightIconView().isSelected()) {
				activity.selectedImages.put(item.getId(), item.getPath());
			} else {
				activity.selectedImages.remove(item.getId());
			}
			activity.getNavigationRightIconView().setSelected(!activity.getNavigationRightIconView().isSelected());
			activity.updateFinishButton();
		}
	}
}
