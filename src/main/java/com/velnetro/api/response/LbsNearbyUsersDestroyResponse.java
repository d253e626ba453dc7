/*
 * Adds no fields; a reply is read only through BaseResponse's mappings.
 */
package com.velnetro.api.response;

import com.velnetro.api.base.BaseResponse;

public class LbsNearbyUsersDestroyResponse extends BaseResponse {
}
