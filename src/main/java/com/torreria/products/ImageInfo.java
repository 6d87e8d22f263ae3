package com.torreria.products;

/**
 * Holds one image link and the size variant it refers to.
 */
public class ImageInfo {

	public String url;
	public ImageInfo$PIProductsImageInfoType type;	
}
