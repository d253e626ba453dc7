/*
 * Click listener for InterestExpandableAdapter items that hands its bound interest to the
 * adapter's selectInterest when the item view is tapped.
 */
package im.velnetro.colorful.adapter;

import android.view.View;

import im.velnetro.colorful.bean.LocalInterest;

class InterestItemClickListener implements View.OnClickListener {
	final InterestExpandableAdapter adapter;
	final LocalInterest interest;

	InterestItemClickListener(InterestExpandableAdapter adapter, LocalInterest interest) {
		this.adapter = adapter;
		this.interest = interest;
	}

	@Override
	public void onClick(View v) {
		this.adapter.selectInterest(this.interest);
	}
}
