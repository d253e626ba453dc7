/*
 * Pairs one UserRole, read from the key "roles" as a single object, with its Double "distance", as
 * Gson reads them.
 */
package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;

public class LocationRoles {
    @SerializedName("roles")
    private UserRole roles;
    @SerializedName("distance")
    private Double distance;

    public Double getDistance() {
        return distance;
    }

    public UserRole getRoles() {
        return roles;
    }

}
