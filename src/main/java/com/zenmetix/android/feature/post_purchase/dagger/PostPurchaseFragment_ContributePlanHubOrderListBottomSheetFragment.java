/*
 * A Dagger module that registers one subcomponent. Its factory takes any object, binds it into the
 * subcomponent graph and returns an AndroidInjector for it. The private constructor keeps the
 * module from being instantiated.
 */
package com.zenmetix.android.feature.post_purchase.dagger;

import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = PostPurchaseFragment_ContributePlanHubOrderListBottomSheetFragment.PlanHubOrderListBottomSheetFragmentSubcomponent.class)
public abstract class PostPurchaseFragment_ContributePlanHubOrderListBottomSheetFragment {
    private PostPurchaseFragment_ContributePlanHubOrderListBottomSheetFragment() {}

    /**
     * It lists no modules of its own, so only the bound instance and the parent's bindings are
     * available.
     */
    @Subcomponent
    public interface PlanHubOrderListBottomSheetFragmentSubcomponent extends AndroidInjector {
        @Subcomponent.Factory
        public interface Factory
        extends AndroidInjector.Factory {
          /**
           * Dagger implements this; the argument is bound into the subcomponent graph, and the returned
           * injector fills that instance's fields.
           */
          @Override
          AndroidInjector create(@BindsInstance Object instance);
        }
    }
}
