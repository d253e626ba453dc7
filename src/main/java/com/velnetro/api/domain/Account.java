/*
 * Holds one account as Gson reads it from an API answer, the "account_type" and "login_name" keys;
 * each field stays null when its key is absent.
 */
package com.velnetro.api.domain;

import com.google.gson.annotations.SerializedName;

public class Account {
    @SerializedName("account_type")
    private String accountType;
    @SerializedName("login_name")
    private String loginName;

    public String getAccountType() {
        return accountType;
    }

    public String getLoginName() {
        return loginName;
    }

}
