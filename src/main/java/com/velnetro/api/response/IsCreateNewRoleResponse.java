/*
 * Reads a single isCreateNewRole flag from the reply.
 */
package com.velnetro.api.response;

import com.google.gson.annotations.SerializedName;
import com.velnetro.api.base.BaseResponse;

public class IsCreateNewRoleResponse extends BaseResponse {

    /**
     * 结果：true|false
     */

    @SerializedName("isCreateNewRole")
    private Boolean isCreateNewRole;

    public IsCreateNewRoleResponse() {
    }

    /**
     * The Boolean is boxed, so this returns null when the key is absent; unboxing that into a
     * boolean throws NullPointerException.
     */
    public Boolean getIsCreateNewRole() {
        return this.isCreateNewRole;
    }

    public void setIsCreateNewRole(Boolean isCreateNewRole) {
        this.isCreateNewRole = isCreateNewRole;
    }
}
