package com.zenmetix.android.feature.loyalty.dagger;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent.Factory
public interface LoyaltyFragmentModule_ContributesAnnualQualifyingFragment$AnnualQualifyingFragmentSubcomponent$Factory extends AndroidInjector.Factory {
  @Override
  AndroidInjector create(@BindsInstance Object instance);
}
