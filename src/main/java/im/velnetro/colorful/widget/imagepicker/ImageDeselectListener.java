/*
 * Toggles whether the current page's image is kept in originalImages, keyed by image id with its
 * path as value. The view's selected state is flipped first, so the branch reads the new state.
 * updateFinishButton then refreshes the finish button.
 */
package im.velnetro.colorful.widget.imagepicker;

import android.view.View;

class ImageDeselectListener implements View.OnClickListener {
	final ImagePagerActivity activity;

	ImageDeselectListener(ImagePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		v.setSelected(!v.isSelected());
		ImageItem item = activity.imageList.get(activity.viewPager.getCurrentItem());
		if (v.isSelected()) {
			activity.originalImages.put(item.getId(), item.getPath());
		} else {
			activity.originalImages.remove(item.getId());
		}
		activity.updateFinishButton();
	}
}
