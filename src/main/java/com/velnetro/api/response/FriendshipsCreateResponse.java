/*
 * Declares nothing beyond BaseResponse, so the reply body adds no data here.
 */
package com.velnetro.api.response;

import com.velnetro.api.base.BaseResponse;

public class FriendshipsCreateResponse extends BaseResponse {

	public FriendshipsCreateResponse() {
	}
}
