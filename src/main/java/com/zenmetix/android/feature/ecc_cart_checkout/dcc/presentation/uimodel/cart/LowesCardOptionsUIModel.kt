package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.cart

/**
 * A single instance, so every use is the same object and compares equal by identity.
 */
object LowesCardOptionsUIModel : BaseBottomSheetUIModel()
