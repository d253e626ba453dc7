package im.velnetro.colorful.bean;

import com.velnetro.api.domain.UserContacts;

/**
 * A phone contact who uses the app, with the state the invite screen keeps.
 */
public class LocalUserContacts extends UserContacts {

	private boolean isFriend;

	/** An invite was sent and is waiting */
	public boolean isWait;

	public boolean getIsFriend() {
		return isFriend;
	}

	public void setIsFriend(boolean isFriend) {
		this.isFriend = isFriend;
	}
}
