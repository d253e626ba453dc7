package im.velnetro.colorful.bean;

import org.json.JSONObject;

/**
 * A chat message waiting in the send queue until the IM server answered it.
 */
public class MsgQueueObj {

	private JSONObject msgObj;
	private long tempId;

	public JSONObject getMsgObj() {
		return msgObj;
	}

	public void setMsgObj(JSONObject msgObj) {
		this.msgObj = msgObj;
	}

	public long getTempId() {
		return tempId;
	}

	public void setTempId(long tempId) {
		this.tempId = tempId;
	}
}
