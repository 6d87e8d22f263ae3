package com.zenmetix.android.sdk.model.mylowes;

public class KeyFob {
}
