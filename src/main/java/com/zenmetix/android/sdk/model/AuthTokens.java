package com.zenmetix.android.sdk.model;

import android.net.Uri;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Authentication tokens.
 * 
 */
public class AuthTokens {
	/**
	 * Both tokens start as empty strings, never null, until a setter or an update replaces them.
	 */
	private String authToken1;
	private String authToken2;

	/**
	 * Initialize the AuthTokens
	 */
	public AuthTokens() {
		this.authToken1 = "";
		this.authToken2 = "";
	}

	public String getAuthToken1() {
		return authToken1;
	}

	public String getAuthToken2() {
		return authToken2;
	}

	public void setAuthToken1(String authToken1) {
		this.authToken1 = authToken1;
	}

	public void setAuthToken2(String authToken2) {
		this.authToken2 = authToken2;
	}

	/**
	 * Copies only the non-blank tokens, URI-decoded; blank or null tokens keep the current value.
	 */
	public void updateFromFacadeAccount(AuthTokens facadeAccount) {
		if (StringUtils.isNotBlank(facadeAccount.authToken1)) {
			this.authToken1 = Uri.decode(facadeAccount.authToken1);
		}

		if (StringUtils.isNotBlank(facadeAccount.authToken2)) {
			this.authToken2 = Uri.decode(facadeAccount.authToken2);
		}
	}

	/**
	 * Prints both tokens in full.
	 */
	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder(this);

		builder.append("authToken1", authToken1)
			.append("authToken2", authToken2);

		return builder.toString();
	}

}
