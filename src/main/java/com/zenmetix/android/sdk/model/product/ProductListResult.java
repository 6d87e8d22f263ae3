package com.zenmetix.android.sdk.model.product;

public class ProductListResult {
}
