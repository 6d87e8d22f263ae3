package com.zenmetix.android.feature.select.presentation.views.common.paintconfigurator

import androidx.annotation.LayoutRes

/**
 * Each row item carries the layout resource used to build its view.
 */
open class PaintConfiguratorDetailViewHolderItem(@LayoutRes val layoutRes: Int)
