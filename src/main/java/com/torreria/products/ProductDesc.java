package com.torreria.products;

/**
 * This class is for a single product description. It contains optional
 * attributes: "productId" or "term"
 */
public class ProductDesc {

	/**
	 * Exactly one of the two fields is set, depending on which factory made the object; the other
	 * stays null.
	 */
	private ProductDesc(String productId, String term) {
		this.productId = productId;
		this.term = term;
	}

	/**
	 * Creates a product description using a product ID.
	 *
	 * @param productId
	 * 		The product ID.
	 * @return a product description
	 */
	public static ProductDesc createWithProductId(String productId) {
		return new ProductDesc(productId, null);
	}

	/**
	 * Creates a product description using a search term.
	 *
	 * @param term
	 * 		A term to search for in the product data.
	 * @return a product description
	 */
	public static ProductDesc createWithTerm(String term) {
		return new ProductDesc(null, term);
	}

	/**
	 * Returns the product identifier for this product description.
	 *
	 * @return The product ID
	 */
	public String getProductId() {
		return productId;
	}

	/**
	 * Returns the term that was used to create this product description.
	 *
	 * @return A term to search for in the product data
	 */
	public String getTerm() {
		return term;
	}

	/**
	 * Both fields are set only in the constructor and have no setters, so an instance never
	 * changes.
	 */
	private String productId;
	private String term;
}
