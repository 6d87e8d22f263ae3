/*
 * Declares a Dagger module that attaches a subcomponent for injecting SurveyFragment. A parent
 * component that installs the module reaches the fragment's injector by calling the nested
 * Factory's create with the fragment instance.
 */
package com.zenmetix.android.dagger.view.feedback;

import com.zenmetix.android.feedback.presentation.SurveyFragment;
import dagger.BindsInstance;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

@Module(subcomponents = SurveyFragModule_ContributeSurveyFrag.SurveyFragmentSubcomponent.class)
public abstract class SurveyFragModule_ContributeSurveyFrag {
    /**
     * Private constructor, because this abstract module only carries annotations.
     */
    private SurveyFragModule_ContributeSurveyFrag() {}

    @Subcomponent
    public interface SurveyFragmentSubcomponent extends AndroidInjector<SurveyFragment> {
        /**
         * Dagger subcomponent factory; the survey fragment passed to create is bound as an instance for
         * that subcomponent's graph.
         */
        @Subcomponent.Factory
        public interface Factory
                extends AndroidInjector.Factory<Object> {

            @Override
            AndroidInjector<Object> create(@BindsInstance Object surveyFragment);
        }
    }
}
