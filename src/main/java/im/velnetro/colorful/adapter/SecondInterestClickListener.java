/*
 * Click listener for the middle slot of an InterestGridAdapter row that hands its bound interest
 * to the adapter's selectInterest for toggling and redrawing.
 */
package im.velnetro.colorful.adapter;

import android.view.View;

import im.velnetro.colorful.bean.LocalInterest;

class SecondInterestClickListener implements View.OnClickListener {

	final InterestGridAdapter adapter;
	final LocalInterest interest;

	SecondInterestClickListener(InterestGridAdapter adapter, LocalInterest interest) {
		this.adapter = adapter;
		this.interest = interest;
	}

	@Override
	public void onClick(View v) {
		this.adapter.selectInterest(this.interest);
	}
}
