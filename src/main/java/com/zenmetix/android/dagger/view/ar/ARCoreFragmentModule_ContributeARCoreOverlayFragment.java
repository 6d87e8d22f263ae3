/*
 * Declares a Dagger module that adds a subcomponent for injecting ARCoreOverlayFragment. The
 * parent component that installs it gets the Factory, calls create with the fragment, and receives
 * an injector for it.
 */
package com.zenmetix.android.dagger.view.ar;

import com.zenmetix.android.controller.ar.ARCoreOverlayFragment;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ARCoreFragmentModule_ContributeARCoreOverlayFragment.ARCoreOverlayFragmentSubcomponent.class)
public abstract class ARCoreFragmentModule_ContributeARCoreOverlayFragment {
    /**
     * Never instantiated; only its annotations matter to Dagger.
     */
    private ARCoreFragmentModule_ContributeARCoreOverlayFragment() {}

    @Subcomponent
    public interface ARCoreOverlayFragmentSubcomponent extends AndroidInjector<ARCoreOverlayFragment> {
        /**
         * Dagger subcomponent factory that takes the fragment instance and binds it into the graph so its
         * members can be injected.
         */
        @Subcomponent.Factory
        public interface Factory
                extends AndroidInjector.Factory<Object> {

            /**
             * The factory is typed on Object, so create accepts any instance, and the
             * subcomponent's graph holds the bound value under the type Object.
             */
            @Override
            AndroidInjector<Object> create(@BindsInstance Object fragment);
        }
    }
}
