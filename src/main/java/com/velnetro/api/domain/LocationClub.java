/*
 * Pairs a Club with its "city" and "distance" as Gson reads them; distance is a Double, null when
 * absent, and no unit is applied here.
 */
package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;

public class LocationClub {
    @SerializedName("club")
    private Club club;
    @SerializedName("city")
    private String city;
    @SerializedName("distance")
    private Double distance;

    public String getCity() {
        return city;
    }

    public Club getClub() {
        return club;
    }

    public Double getDistance() {
        return distance;
    }

}
