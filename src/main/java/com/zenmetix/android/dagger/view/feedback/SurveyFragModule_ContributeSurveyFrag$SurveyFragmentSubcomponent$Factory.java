package com.zenmetix.android.dagger.view.feedback;

import dagger.BindsInstance;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Dagger subcomponent factory; the survey fragment passed to create is bound as an instance for
 * that subcomponent's graph.
 */
@Subcomponent.Factory
public interface SurveyFragModule_ContributeSurveyFrag$SurveyFragmentSubcomponent$Factory
        extends AndroidInjector.Factory<Object> {

    @Override
    AndroidInjector<Object> create(@BindsInstance Object surveyFragment);
}
