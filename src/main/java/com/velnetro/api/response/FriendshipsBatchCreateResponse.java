package com.velnetro.api.response;

import com.velnetro.api.core.RecordLoadTask;

/**
 * Declares no fields of its own. Gson skips body keys it has no field for.
 */
public class FriendshipsBatchCreateResponse extends RecordLoadTask {

	/**
     * 呼叫成功返回：{}
     */

	public FriendshipsBatchCreateResponse() {
	}
}
