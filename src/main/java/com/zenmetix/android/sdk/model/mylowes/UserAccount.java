package com.zenmetix.android.sdk.model.mylowes;

import com.zenmetix.android.sdk.model.AuthTokens;
import com.zenmetix.android.sdk.model.HomeProfile;
import com.zenmetix.android.sdk.util.Log;

import org.apache.commons.lang3.StringUtils;

/**
 * This class stores the credentials for a user.
 */
public class UserAccount extends AuthTokens {
	private static final String TAG = UserAccount.class.getSimpleName();
	
	private String userId = "";
    private String password = "";
    private String storeId = "";
    
    private String backendId = "";
    
    /** The user's first name */
    private String firstName = "";
    
    /** The user's last name */
    private String lastName = "";
    
    private HomeProfile homeProfile;

    /** The phone number on the profile; empty while the user has given none. */
    private String phoneNumber = "";

    /** The kind of customer (DIY, or the pro's organization role). */
    private String customerType = "";

    public UserAccount() {
		homeProfile = new HomeProfile();
	}
    
    /**
     * Updates this account from another account, where incoming tokens
     * replace the current tokens. Blank fields in the other account are ignored.
     * @param other The other tokens to update from
     */
	public void updateFromFacadeAccount(UserAccount other) {
		// Tokens are merged first by the superclass; the fields below only overwrite when the
		// incoming value is non-blank, so a partial response never erases known data.
		super.updateFromFacadeAccount(other);
		if (StringUtils.isNotBlank(other.userId)) {
			userId = other.userId;
		}
		if (StringUtils.isNotBlank(other.storeId)) {
			storeId = other.storeId;
		}
		if (StringUtils.isNotBlank(other.backendId)) {
			backendId = other.backendId;
		}
		if (StringUtils.isNotBlank(other.firstName)) {
			firstName = other.firstName;
		}
		if (StringUtils.isNotBlank(other.lastName)) {
			lastName = other.lastName;
		}
		// A null home profile keeps the current one; a non-null one replaces it by reference, not
		// by copying.
		if (other.homeProfile != null) {
			homeProfile = other.homeProfile;
		}
	}
	
	public String getUserId() {
		return userId;
	}

	/** The account's email address: its user id, the email it signs in with. */
	public String getEmailAddress() {
		return userId;
	}
	
	public void setUserId(String userId) {
		this.userId = userId;
	}
	
    public String getPassword() {
		return password;
	}
    
    public void setPassword(String password) {
		// Any supplied password is discarded and the field is reset to empty, so getPassword
		// always returns "" after this call.
		Log.i(TAG, "setPassword: IGNORED until persistent login is enabled");
    	this.password = "";
	}

    public String getStoreId() {
		return storeId;
	}
    
    public void setStoreId(String storeId) {
		this.storeId = storeId;
	}
    
    public String getBackendId() {
		return backendId;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public String getCustomerType() {
		return customerType;
	}

	public String getFirstName() {
		return firstName;
	}
	
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	
	public String getLastName() {
		return lastName;
	}
	
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	/**
	 * @return the homeProfile
	 */
	public HomeProfile getHomeProfile() {
		return homeProfile;
	}

	/**
	 * @param homeProfile the homeProfile to set
	 */
	public void setHomeProfile(HomeProfile homeProfile) {
		this.homeProfile = homeProfile;
	}
}
