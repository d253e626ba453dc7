/*
 * Picasso load callback used by InterestExpandableAdapter: after an interest icon loads, it gives
 * the icon text view the mask background and shows or hides the check marker according to the
 * interest's checked flag.
 */
package im.velnetro.colorful.adapter;

import android.view.View;
import android.widget.TextView;

import com.squareup.picasso.Callback;

import im.velnetro.colorful.R;
import im.velnetro.colorful.bean.LocalInterest;

class CheckedImageCallback implements Callback {
	final InterestExpandableAdapter adapter;
	final TextView iconView;
	final LocalInterest interest;
	final View checkMarker;

	CheckedImageCallback(InterestExpandableAdapter adapter, TextView iconView, LocalInterest interest, View checkMarker) {
		this.adapter = adapter;
		this.iconView = iconView;
		this.interest = interest;
		this.checkMarker = checkMarker;
	}

	@Override
	public void onSuccess() {
		this.iconView.setBackgroundResource(R.drawable.choose_interest_mask_selector);
		// 0 and 8 are View.VISIBLE and View.GONE, so an unchecked interest's marker takes no
		// layout space.
		if (this.interest.isChecked()) {
			this.checkMarker.setVisibility(0);
		} else {
			this.checkMarker.setVisibility(8);
		}
	}

	/**
	 * On failure nothing changes, so the marker keeps whatever visibility the view already had.
	 */
	@Override
	public void onError() {
	}
}
