/*
 * Pairs a friend's UserRole with the "add_time" value and the "source" code the server reports;
 * the source number is kept raw and is not interpreted here.
 */
package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;

public class RoleFriend {
    @SerializedName("role")
    private UserRole role;
    @SerializedName("add_time")
    private Long addTime;
    @SerializedName("source")
    private Integer source;

    public Long getAddTime() {
        return addTime;
    }

    public UserRole getRole() {
        return role;
    }

    public Integer getSource() {
        return source;
    }

}
