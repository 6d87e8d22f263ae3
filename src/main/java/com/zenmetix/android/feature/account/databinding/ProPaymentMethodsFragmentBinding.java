package com.zenmetix.android.feature.account.databinding;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * The tab layout, pager and progress bar are passed in but not stored, so callers cannot reach
 * them through this binding.
 */
public abstract class ProPaymentMethodsFragmentBinding extends ViewDataBinding {

    public ProPaymentMethodsFragmentBinding(Object obj, View view, int i, TabLayout tabLayout, ViewPager2 viewPager2, ContentLoadingProgressBar contentLoadingProgressBar) {
        super(obj, view, i);
    }
}
