package com.velnetro.api.base;

import com.google.gson.annotations.SerializedName;

/**
 * The envelope every API answer carries beside its own keys: "success", and on failure
 * "error_code", "msg" and "sub_msg".
 */
public class BaseResponse {

	/**
	 * The error code the server answers when the access token is unknown or has expired.
	 */
	public static final String TOKEN_EXPIRED = "403";

	@SerializedName("success")
	private boolean success;

	@SerializedName("error_code")
	private String errorCode;

	@SerializedName("msg")
	private String msg;

	@SerializedName("sub_msg")
	private String subMsg;

	public boolean isSuccess() {
		return success;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getMsg() {
		return msg;
	}

	public String getSubMsg() {
		return subMsg;
	}
}
