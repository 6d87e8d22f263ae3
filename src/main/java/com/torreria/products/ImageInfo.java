package com.torreria.products;

/**
 * Holds one image link and the size variant it refers to.
 */
public class ImageInfo {

	public String url;
	public ImageInfo.PIProductsImageInfoType type;	

    /**
     * Image size variants; unknown covers a type the reply does not match.
     */
    public enum PIProductsImageInfoType {
        	unknown,
            thumbnail,
            large,
            full
        };
}
