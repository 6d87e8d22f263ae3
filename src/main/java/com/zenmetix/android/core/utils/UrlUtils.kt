package com.zenmetix.android.core.utils
