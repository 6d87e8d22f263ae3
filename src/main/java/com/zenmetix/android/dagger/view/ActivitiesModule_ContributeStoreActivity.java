/*
 * Declares a Dagger module that attaches a store-activity subcomponent, shaped like the account
 * one: a raw AndroidInjector, and a factory whose create binds the passed Object into the
 * subcomponent's graph.
 */
package com.zenmetix.android.dagger.view;

import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ActivitiesModule_ContributeStoreActivity.StoreActivitySubcomponent.class)
public abstract class ActivitiesModule_ContributeStoreActivity {
    /**
     * Private, so the abstract module can't be instantiated.
     */
    private ActivitiesModule_ContributeStoreActivity() {}

    @Subcomponent
    public interface StoreActivitySubcomponent extends AndroidInjector {
        /**
         * Builds the store activity's injector, binding the given instance into its subcomponent.
         */
        @Subcomponent.Factory
        public interface Factory
            extends AndroidInjector.Factory {
          @Override
          AndroidInjector create(@BindsInstance Object bridge);
        }
    }
}
