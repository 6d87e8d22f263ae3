package com.zenmetix.android.sdk.model.business;

public class SortItem {
}
