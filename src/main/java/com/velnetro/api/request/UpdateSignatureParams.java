/*
 * Holds the access token and signature text for the roles/signature/update call; the reply class
 * is RolesSignatureUpdateResponse.
 */
package com.velnetro.api.request;

import com.velnetro.api.response.RolesSignatureUpdateResponse;

/**
 * Sets the signature of the role in use.
 */
public class UpdateSignatureParams extends BaseApiParam {

	public UpdateSignatureParams(String accessToken) {
		super(accessToken);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public Class getResponseClazz() {
		return RolesSignatureUpdateResponse.class;
	}

	@Override
	protected String getRestUrl() {
		return "roles/signature/update";
	}

	public void setSignature(String signature) {
		// The signature is stored as given, with no trimming or length check here.
		setParam("signature", signature);
	}
}
