/*
 * Declares a Dagger module that attaches a subcomponent for member-injecting ARCoreActivity. A
 * parent component that includes this module can ask that subcomponent's factory for one injector
 * per activity instance.
 */
package com.zenmetix.android.dagger.view;

import com.zenmetix.android.controller.ar.ARCoreActivity;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = ActivitiesModule_ContributeARCoreActivity.ARCoreActivitySubcomponent.class)
public abstract class ActivitiesModule_ContributeARCoreActivity {
    /**
     * The constructor is private, so the abstract module is never instantiated; Dagger reads only
     * its annotations.
     */
    private ActivitiesModule_ContributeARCoreActivity() {}

    @Subcomponent
    public interface ARCoreActivitySubcomponent extends AndroidInjector<ARCoreActivity> {
        /**
         * Builds the ARCore activity's injector; the passed instance is bound into the subcomponent.
         */
        @Subcomponent.Factory
        public interface Factory
            extends AndroidInjector.Factory {
          @Override
          AndroidInjector create(@BindsInstance Object bridge);
        }
    }
}
