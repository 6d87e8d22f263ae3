package com.zenmetix.android.aux_select.model.views

/** One section of the product page's list; ProductDetailItemComposable draws each kind. */
abstract class ProductDetailViewHolderItem
