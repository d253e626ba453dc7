/*
 * Adds the "last_login_time" value to the fields of UserRolesV2, so a single Gson read fills both.
 */
package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;

public class UserRole extends UserRolesV2 {
    @SerializedName("last_login_time")
    private Long lastLoginTime;

    public Long getLastLoginTime() {
        return lastLoginTime;
    }

}
