/*
 * Pairs a member's UserRole with the "club_role" number and the "add_time" value, as Gson reads
 * them; any missing key leaves its field null.
 */
package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;

public class ClubMember {
    @SerializedName("role")
    private UserRole role;
    @SerializedName("club_role")
    private Integer clubRole;
    @SerializedName("add_time")
    private Long addTime;

    public Long getAddTime() {
        return addTime;
    }

    public Integer getClubRole() {
        return clubRole;
    }

    public UserRole getRole() {
        return role;
    }

}
