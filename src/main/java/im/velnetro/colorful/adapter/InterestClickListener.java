/*
 * Click handler bound to one LocalInterest; each click passes that interest to
 * InterestExpandableAdapter.selectInterest, which has the activity toggle it and then refreshes
 * the list.
 */
package im.velnetro.colorful.adapter;

import android.view.View;

import im.velnetro.colorful.bean.LocalInterest;

class InterestClickListener implements View.OnClickListener {
	private final InterestExpandableAdapter adapter;
	private final LocalInterest interest;

	InterestClickListener(InterestExpandableAdapter adapter, LocalInterest interest) {
		this.adapter = adapter;
		this.interest = interest;
	}
	
	@Override
	public void onClick(View v) {
		adapter.selectInterest(interest);
	}
	
}
