/*
 * Picasso load callback that, once an interest image has loaded into its slot of the
 * InterestGridAdapter grid, picks the label's background from whether that interest is currently
 * checked.
 */
package im.velnetro.colorful.adapter;

import android.widget.TextView;

import com.squareup.picasso.Callback;

import im.velnetro.colorful.R;
import im.velnetro.colorful.bean.LocalInterest;

class CheckedBackgroundCallback implements Callback {
	final InterestGridAdapter adapter;
	final LocalInterest interest;
	final TextView labelView;

	CheckedBackgroundCallback(InterestGridAdapter adapter, LocalInterest interest, TextView labelView) {
		this.adapter = adapter;
		this.interest = interest;
		this.labelView = labelView;
	}

	@Override
	public void onSuccess() {
		// The flag is read when the load completes, so it reflects the value getView set after the
		// load was started.
		if (this.interest.isChecked()) {
			this.labelView.setBackgroundResource(R.drawable.choose_interest_mask_checked_selector);
		} else {
			this.labelView.setBackgroundResource(R.drawable.choose_interest_mask_selector);
		}
	}

	/**
	 * On a failed load the label keeps the transparent background getView gave it.
	 */
	@Override
	public void onError() {
	}
}
