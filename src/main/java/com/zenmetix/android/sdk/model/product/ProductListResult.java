/*
 * Carries one page of a product listing as the service returns it. Having no setters, it takes its
 * values from deserialization, and each getter hands out its live field, so changes to a returned
 * list change this result.
 */
package com.zenmetix.android.sdk.model.product;

import com.zenmetix.android.sdk.model.taxonomy.Breadcrumb;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a product search or category list: the products, the groups of products met by the
 * search term, the category path, the refinements the whole list offers, the number of products
 * in the whole list, the sort the service applied and whether this is the last page.
 */
public class ProductListResult {

    /**
     * The lists start empty, so a response without them still gives iterable lists rather than
     * null.
     */
    private List<Product> productList = new ArrayList<>();
    private List<MetaProduct> metaProductList = new ArrayList<>();
    private List<Breadcrumb> breadcrumbList = new ArrayList<>();
    private List<Refinement> refinementList = new ArrayList<>();
    /**
     * Counts every page, so it can exceed productList.size(); it stays 0 when the response omits
     * it.
     */
    private int recordsCount;
    private String sortProperty = "";
    private String categoryName = "";
    private boolean lastPage;

    public List<Product> getProductList() {
        return productList;
    }

    public List<MetaProduct> getMetaProductList() {
        return metaProductList;
    }

    public List<Breadcrumb> getBreadcrumbList() {
        return breadcrumbList;
    }

    public List<Refinement> getRefinementList() {
        return refinementList;
    }

    public int getRecordsCount() {
        return recordsCount;
    }

    public String getSortProperty() {
        return sortProperty;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public boolean getLastPage() {
        return lastPage;
    }
}
