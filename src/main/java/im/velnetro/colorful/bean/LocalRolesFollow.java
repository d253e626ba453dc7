package im.velnetro.colorful.bean;

import com.velnetro.api.domain.RolesFollower;

/**
 * A follower entry with whether I follow back.
 */
public class LocalRolesFollow {

	private RolesFollower rolesFollow;
	private boolean followed;

	public RolesFollower getRolesFollow() {
		return rolesFollow;
	}

	public void setRolesFollow(RolesFollower rolesFollow) {
		this.rolesFollow = rolesFollow;
	}

	public boolean isFollowed() {
		return followed;
	}

	public void setFollowed(boolean followed) {
		this.followed = followed;
	}
}
