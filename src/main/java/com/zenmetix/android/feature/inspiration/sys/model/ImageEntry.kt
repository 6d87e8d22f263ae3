package com.zenmetix.android.feature.inspiration.sys.model

import com.zenmetix.android.feature.inspiration.sys.viewmodel.DYSImageCacheViewModel

/**
 * Constitutes an entry on the image gallery to be rendered, it consists of the image entry content
 * and the associated ID
 * **/
data class ImageEntry(val id:String ?= null, val image: DYSImageCacheViewModel.ImageSource)
