/*
 * Declares a Dagger module that installs an injector subcomponent for PaintConfiguratorActivity. A
 * component that includes the module can create the injector with the activity instance and use it
 * to fill the activity's injected members.
 */
package com.zenmetix.android.feature.select.framework.dagger;

import com.zenmetix.android.feature.select.presentation.views.PaintConfiguratorActivity;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Listing the subcomponent attaches it to the component that includes this module.
 */
@Module(subcomponents = SelectModule_ContributePaintConfiguratorActivity.PaintConfiguratorActivitySubcomponent.class)
public abstract class SelectModule_ContributePaintConfiguratorActivity {
    private SelectModule_ContributePaintConfiguratorActivity() {}

    @Subcomponent
    public interface PaintConfiguratorActivitySubcomponent extends AndroidInjector<PaintConfiguratorActivity> {
        /**
         * A Dagger factory that creates the injector for the paint configurator activity, binding the
         * instance being injected.
         */
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory {
            @Override
            AndroidInjector create(@BindsInstance Object object);
        }
    }
}
