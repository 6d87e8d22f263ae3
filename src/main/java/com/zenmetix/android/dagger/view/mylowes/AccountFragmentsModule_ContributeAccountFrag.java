/*
 * Declares a Dagger module that attaches a subcomponent for injecting AccountFragment. The parent
 * component that installs it calls the Factory's create once per fragment instance and gets back
 * an AndroidInjector typed on Object.
 */
package com.zenmetix.android.dagger.view.mylowes;

import com.zenmetix.android.controller.mylowes.AccountFragment;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = AccountFragmentsModule_ContributeAccountFrag.AccountFragmentSubcomponent.class)
public abstract class AccountFragmentsModule_ContributeAccountFrag {
    /**
     * Never instantiated; Dagger reads the module's annotations only.
     */
    private AccountFragmentsModule_ContributeAccountFrag() {}

    @Subcomponent
    public interface AccountFragmentSubcomponent extends AndroidInjector<AccountFragment> {
        /**
         * Dagger subcomponent factory; the instance passed to create is bound into the subcomponent and
         * becomes the injection target.
         */
        @Subcomponent.Factory
        public interface Factory
            extends AndroidInjector.Factory<Object> {
          /**
           * Binding happens through the Object-typed parameter, so inside the subcomponent the
           * instance can be requested as Object.
           */
          @Override
          AndroidInjector<Object> create(@BindsInstance Object instance);
        }
    }
}
