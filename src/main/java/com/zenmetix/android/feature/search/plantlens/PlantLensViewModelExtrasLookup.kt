package com.zenmetix.android.feature.search.plantlens
