package com.torreria.net.requestor;

/**
 * This interface declares no methods.
 */
public interface WebserviceEntity {}
