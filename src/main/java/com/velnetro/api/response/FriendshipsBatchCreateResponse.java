/*
 * Adds no fields, so a reply maps only onto whatever BaseResponse declares.
 */
package com.velnetro.api.response;

import com.velnetro.api.base.BaseResponse;

public class FriendshipsBatchCreateResponse extends BaseResponse {

	/**
     * 呼叫成功返回：{}
     */

	public FriendshipsBatchCreateResponse() {
	}
}
