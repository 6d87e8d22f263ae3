package com.zenmetix.android.aux_loyalty.models

/** Where a pro campaign offer stands for the member. */
enum class ProMessiBannerStatus { NOT_ACTIVATED, ACTIVATED_NO_ASSIST_YET, ACTIVATED, COMING_SOON }
