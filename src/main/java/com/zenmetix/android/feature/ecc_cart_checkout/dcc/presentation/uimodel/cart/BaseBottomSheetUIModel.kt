package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.uimodel.cart

/**
 * The content of the checkout's bottom sheet: each kind of sheet (alternate pickup person, contact
 * information, store card offers, prorated items) is one subclass.
 */
abstract class BaseBottomSheetUIModel
