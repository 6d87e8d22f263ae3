package com.zenmetix.android.feature.post_purchase.dagger;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Subcomponent.Factory
public interface PostPurchaseFragment_ContributePlanHubOrderListBottomSheetFragment$PlanHubOrderListBottomSheetFragmentSubcomponent$Factory
extends AndroidInjector.Factory {
  /**
   * Dagger implements this; the argument is bound into the subcomponent graph, and the returned
   * injector fills that instance's fields.
   */
  @Override
  AndroidInjector a(@BindsInstance Object instance);
}
