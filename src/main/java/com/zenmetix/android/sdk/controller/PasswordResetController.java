package com.zenmetix.android.sdk.controller;

import com.zenmetix.android.sdk.network.util.ServiceLocator;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Object fa√ßade for the Password Reset REST service.
 */
public class PasswordResetController {
    public enum Parameters {
        USER_ID
    }

    public ArrayList<Hashtable<String, String>> requestParameters = new ArrayList<>();
    public String requestPath = "";
    public String requestMethod = "";
    public String responseBody = "";
    /** What the last request answered: status code, reason phrase and JSON body. */
    public String httpResponseCode;
    public String httpResponsePhrase;
    public String jsonResponse;

    public ServiceLocator serviceLocator = ServiceLocator.getInstance();

    /**
     * The field initializer runs first, so getInstance() is still called even though this argument
     * replaces it.
     */
    public PasswordResetController(ServiceLocator serviceLocator) {
        this.serviceLocator = serviceLocator;
    }

}
