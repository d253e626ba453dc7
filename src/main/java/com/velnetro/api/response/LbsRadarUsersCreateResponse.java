package com.velnetro.api.response;

import com.velnetro.api.core.RecordLoadTask;

/**
 * Declares no fields of its own. Body keys with no matching field are skipped.
 */
public class LbsRadarUsersCreateResponse extends RecordLoadTask {

	public LbsRadarUsersCreateResponse() {
	}
}
