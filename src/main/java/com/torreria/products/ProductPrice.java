package com.torreria.products;

/**
 * Amount is kept as text, so callers parse it and pair it with the currency themselves.
 */
public class ProductPrice {

	public String amount;
	public String currency;	
}
