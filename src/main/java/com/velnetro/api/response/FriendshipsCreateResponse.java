package com.velnetro.api.response;

import com.velnetro.api.core.RecordLoadTask;

/**
 * No fields of its own, so Gson skips every key the body sends.
 */
public class FriendshipsCreateResponse extends RecordLoadTask {

	public FriendshipsCreateResponse() {
	}
}
