package com.zenmetix.android.sdk.model.mylowes.purchase;

public class OrderResult {
}
