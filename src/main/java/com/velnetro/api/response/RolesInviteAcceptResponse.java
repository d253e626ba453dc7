/*
 * Adds no fields, so Gson reads only what BaseResponse declares.
 */
package com.velnetro.api.response;

import com.velnetro.api.base.BaseResponse;

public class RolesInviteAcceptResponse extends BaseResponse {
}
