package com.zenmetix.android.sdk.model.weeklyad;

public class WeeklyAdCategory {
}
