package com.zenmetix.android.aux_select.model.views

import androidx.lifecycle.LiveData

/** The "can't find what you need" section of the product page: its message. */
class ChmynItem(val chmynPageUIModelLiveData: LiveData<String?>) : ProductDetailViewHolderItem()
