package com.zenmetix.android.sdk.model;

public class VideoSearchResult {
}
