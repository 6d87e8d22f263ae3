package com.zenmetix.android.controller.root;

import androidx.appcompat.app.AppCompatActivity;

import com.zenmetix.android.core.chatbot.LucaChatManager;
import com.zenmetix.android.core.domain.usecase.CaptureDevlyticsUseCase;

import javax.inject.Inject;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

/**
 * Root of the app's activities: the injector its Injectable screens are injected through, the
 * developer-analytics use case and the chat assistant's manager (fields set by Dagger when the
 * activity is Injectable).
 */
public abstract class RootActivity extends AppCompatActivity implements HasAndroidInjector {

    @Inject
    public DispatchingAndroidInjector<Object> dispatchingAndroidInjector;

    @Inject
    public CaptureDevlyticsUseCase captureDevlyticsUseCase;

    @Inject
    public LucaChatManager lucaChatManager;

    @Override
    public AndroidInjector<Object> androidInjector() {
        return dispatchingAndroidInjector;
    }
}
