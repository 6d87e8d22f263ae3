package com.zenmetix.android.controller.shop;

/**
 * Declares no members.
 */
class ShopProductSpecificationFrag$1
{
}
