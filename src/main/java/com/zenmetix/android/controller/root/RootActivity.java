/*
 * Base class for activities that hold their own Dagger injector and an Rx subscription bag.
 * Subclasses hand subscriptions to addDisposable, and onDestroy disposes them all before the base
 * class is torn down. androidInjector returns the injected DispatchingAndroidInjector, through
 * which the activity's screens are injected.
 */
package com.zenmetix.android.controller.root;

import com.zenmetix.android.core.chatbot.LucaChatManager;
import com.zenmetix.android.core.dagger.Injectable;
import com.zenmetix.android.core.domain.usecase.CaptureDevlyticsUseCase;

import javax.inject.Inject;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the modern activities that stand outside MainActivity's tabs, injected as they are
 * created: the Rx subscriptions they hand over are disposed when the activity is destroyed.
 * Its injected fields: the injector of its screens, the developer-analytics use case and the chat
 * assistant's manager.
 */
public abstract class RootActivity extends BaseActivity implements Injectable, HasAndroidInjector {

    @Inject
    public DispatchingAndroidInjector<Object> dispatchingAndroidInjector;

    @Inject
    public CaptureDevlyticsUseCase captureDevlyticsUseCase;

    @Inject
    public LucaChatManager lucaChatManager;

    /**
     * Final and created with the activity, so addDisposable can be called at any point before
     * onDestroy.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        // Null until injection has set the field.
        return dispatchingAndroidInjector;
    }

    @Override
    protected void onDestroy() {
        // clear disposes every held subscription, and does so before super.onDestroy runs.
        disposables.clear();
        super.onDestroy();
    }
}
