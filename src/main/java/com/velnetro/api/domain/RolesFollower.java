/*
 * Holds one follower as Gson reads it: the UserRole, the "is_bilateral_follow" flag and the
 * "add_time" value.
 */
package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;

public class RolesFollower {
    @SerializedName("role")
    private UserRole role;
    @SerializedName("is_bilateral_follow")
    private Boolean isBilateralFollow;
    @SerializedName("add_time")
    private Long addTime;

    public Long getAddTime() {
        return addTime;
    }

    public Boolean getIsBilateralFollow() {
        return isBilateralFollow;
    }

    public UserRole getRole() {
        return role;
    }

    /**
     * The flag alone has a setter, so code can change it on a loaded object; it is a Boolean, so a
     * missing key leaves it null rather than false.
     */
    public void setIsBilateralFollow(Boolean isBilateralFollow) {
        this.isBilateralFollow = isBilateralFollow;
    }

}
