package im.velnetro.colorful.bean;

import com.velnetro.api.domain.Interest;

/**
 * An interest on the choose-interest screen, with whether it is picked.
 */
public class LocalInterest {

	private Interest interest;
	private boolean checked;

	public LocalInterest(Interest interest) {
		this.interest = interest;
	}

	public Interest getInterest() {
		return interest;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
