/*
 * Call type for the radar list: it passes an LbsRadarUsersListParams and callbacks typed to
 * LbsRadarUsersListResponse unchanged to ApiRequest.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.LbsRadarUsersListResponse;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class LbsRadarUsersListRequest extends ApiRequest<LbsRadarUsersListResponse> {

	public LbsRadarUsersListRequest(LbsRadarUsersListParams param, ApiCallback<LbsRadarUsersListResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
