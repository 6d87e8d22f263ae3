package com.zenmetix.android.controller.storemap;

/**
 * Wrapper class to distinguish the disclaimer item from other items in the list
 */
class DisclaimerItem extends ItemWrapper {

}
