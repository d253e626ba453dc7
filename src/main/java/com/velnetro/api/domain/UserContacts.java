/*
 * Holds one contact as Gson reads it; the field name is filled from "contact_name", and rid and
 * phoneNum from "rid" and "phone_num".
 */
package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;

public class UserContacts {
    @SerializedName("rid")
    private Long rid;
    @SerializedName("contact_name")
    private String name;
    @SerializedName("phone_num")
    private String phoneNum;

    public Long getRid() {
        return rid;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

}
