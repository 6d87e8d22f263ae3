package com.torreria.json;

import java.util.List;

/**
 * Base for parsed responses; each subclass picks which of its lists getData exposes.
 */
public abstract class JSONResponse {

    /** Status response from request. */
    public String status;
    
    public abstract List<? extends Object> getData();
}
