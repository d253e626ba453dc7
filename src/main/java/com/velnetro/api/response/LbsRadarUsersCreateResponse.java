/*
 * Defines no fields; a reply of this type carries only what BaseResponse holds.
 */
package com.velnetro.api.response;

import com.velnetro.api.base.BaseResponse;

public class LbsRadarUsersCreateResponse extends BaseResponse {

	public LbsRadarUsersCreateResponse() {
	}
}
