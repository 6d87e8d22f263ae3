package com.zenmetix.android.sdk.model;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * File upload parameters.
 * 
 */
public class FileUploadParams {

	private String postTargetURL;
	private String key;
	private String policy;
	private String signature;

	/**
	 * JSON key differs from the field name, so Gson maps it explicitly.
	 */
	@SerializedName("success_action_redirect")
	private String successActionRedirect;

	@SerializedName("GoogleAccessId")
	private String googleAccessId;

	/**
	 * All fields start as empty strings so the getters never return null before Gson fills them.
	 */
	public FileUploadParams() {

		this.postTargetURL = "";
		this.key = "";
		this.policy = "";
		this.signature = "";
		this.successActionRedirect = "";
		this.googleAccessId = "";
	}
	
	public String getPostTargetURL() {
		return postTargetURL;
	}

	public String getKey() {
		return key;
	}

	public String getPolicy() {
		return policy;
	}

	public String getSignature() {
		return signature;
	}

	public String getSuccessActionRedirect() {
		return successActionRedirect;
	}

	public String getGoogleAccessId() {
		return googleAccessId;
	}
	
	/**
	 * Prints the policy and signature in full.
	 */
	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this);

		builder.append("postTargetURL", postTargetURL)
			.append("key", key)
			.append("policy", policy)
			.append("signature", signature)
			.append("successActionRedirect", successActionRedirect)
			.append("googleAccessId", googleAccessId);
			
		return builder.toString();
	}

}
