package com.torreria.net;

/**
 * The MIME type constants are instance fields, not static, so reading them needs an instance of
 * this class.
 */
public class MimeTypes {
    /**
     * MIME type for SVG data.
     */
    public final String IMAGE_SVG_XML = "image/svg+xml";

    /**
     * MIME type for PNG data.
     */
    public final String IMAGE_PNG = "image/png";
}
