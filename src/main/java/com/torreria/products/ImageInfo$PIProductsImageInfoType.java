package com.torreria.products;

/**
 * Image size variants; unknown covers a type the reply does not match.
 */
public enum ImageInfo$PIProductsImageInfoType {
    	unknown,
        thumbnail,
        large,
        full
    };
