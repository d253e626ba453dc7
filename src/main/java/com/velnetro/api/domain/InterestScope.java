/*
 * Holds a scope string and its "scope_level" number as Gson reads them; each is null when its key
 * is missing.
 */
package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;

public class InterestScope {
    @SerializedName("scope")
    private String scope;
    @SerializedName("scope_level")
    private Integer scopeLevel;

    public String getScope() {
        return scope;
    }

    public Integer getScopeLevel() {
        return scopeLevel;
    }

}
