package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;

public class UserContacts {
    @SerializedName("rid")
    private Long rid;

    public Long getRid() {
        return rid;
    }

}
