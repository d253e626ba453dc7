/*
 * Click listener for an interest label in InterestExpandableAdapter that hands its bound interest
 * to the adapter's selectInterest, so tapping the label acts like tapping the item.
 */
package im.velnetro.colorful.adapter;

import android.view.View;

import im.velnetro.colorful.bean.LocalInterest;

class InterestLabelClickListener implements View.OnClickListener {
	final InterestExpandableAdapter adapter;
	final LocalInterest interest;

	InterestLabelClickListener(InterestExpandableAdapter adapter, LocalInterest interest) {
		this.adapter = adapter;
		this.interest = interest;
	}

	@Override
	public void onClick(View v) {
		this.adapter.selectInterest(this.interest);
	}
}
