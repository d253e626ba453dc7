/*
 * Call type for nearby pigeons: it passes a NearbyPigeonParams and callbacks typed to
 * LbsNearbyPigeonsListResponse unchanged to ApiRequest.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.LbsNearbyPigeonsListResponse;
import im.velnetro.colorful.net.ApiCallback;
import im.velnetro.colorful.net.ApiErrorCallback;

public class NearbyPigeonRequest extends ApiRequest<LbsNearbyPigeonsListResponse> {

	public NearbyPigeonRequest(NearbyPigeonParams param, ApiCallback<LbsNearbyPigeonsListResponse> callback, ApiErrorCallback errorCallback) {
		super(param, callback, errorCallback);
	}
}
