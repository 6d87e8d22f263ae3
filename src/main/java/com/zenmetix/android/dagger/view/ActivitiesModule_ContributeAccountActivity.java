/*
 * Declares a Dagger module that attaches an account-activity subcomponent. That subcomponent
 * extends AndroidInjector with no type argument, and its factory's create accepts any Object and
 * binds it with @BindsInstance.
 */
package com.zenmetix.android.dagger.view;

import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ActivitiesModule_ContributeAccountActivity.AccountActivitySubcomponent.class)
public abstract class ActivitiesModule_ContributeAccountActivity {
    /**
     * Never instantiated, because Dagger reads only the module's annotations.
     */
    private ActivitiesModule_ContributeAccountActivity() {}

    @Subcomponent
    public interface AccountActivitySubcomponent extends AndroidInjector {
        /**
         * Builds the account activity's injector, binding the given instance into its subcomponent.
         */
        @Subcomponent.Factory
        public interface Factory
            extends AndroidInjector.Factory {
          @Override
          AndroidInjector create(@BindsInstance Object bridge);
        }
    }
}
