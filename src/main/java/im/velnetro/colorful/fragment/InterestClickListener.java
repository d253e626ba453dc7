package im.velnetro.colorful.fragment;

import android.view.View;

import com.velnetro.api.domain.Interest;

/**
 * A recommended world in the menu footer: creates the user's role in it.
 */
class InterestClickListener implements View.OnClickListener {
	final SlidingMenuLeftFragment fragment;
	final Interest interest;

	InterestClickListener(SlidingMenuLeftFragment fragment, Interest interest) {
		this.fragment = fragment;
		this.interest = interest;
	}

	@Override
	public void onClick(View v) {
		fragment.saveProfileById(interest.getInterestId());
	}
}
