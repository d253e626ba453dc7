/*
 * Pairs a Club with the role's "club_role" number and "add_time" value, as Gson reads them; each
 * is null when its key is absent.
 */
package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;

public class RolesClub {
    @SerializedName("club")
    private Club club;
    @SerializedName("club_role")
    private Integer clubRole;
    @SerializedName("add_time")
    private Long addTime;

    public Long getAddTime() {
        return addTime;
    }

    public Club getClub() {
        return club;
    }

    public Integer getClubRole() {
        return clubRole;
    }

}
