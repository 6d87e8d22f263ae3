package com.zenmetix.android.sdk.model.mylowes;

import com.google.gson.annotations.SerializedName;
import com.zenmetix.android.sdk.model.AuthTokens;

import java.util.Collections;
import java.util.List;

/**
 * Gson fills this from the "myLowesCards" JSON key; the constructor's empty list stays when that
 * key is absent.
 */
public class KeyFobListResult extends AuthTokens {
	@SerializedName("myLowesCards") List<KeyFob> keyFobList;

	public KeyFobListResult() {
		keyFobList = Collections.emptyList();
	}
	
	public List<KeyFob> getKeyFobList() {
		return keyFobList;
	}
}
