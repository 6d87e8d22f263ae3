package com.zenmetix.android.controller.root;

import com.zenmetix.android.core.dagger.Injectable;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the modern activities that stand outside MainActivity's tabs, injected as they are
 * created: the Rx subscriptions they hand over are disposed when the activity is destroyed.
 */
public abstract class RootActivity extends BaseActivity implements Injectable {

    private final CompositeDisposable disposables = new CompositeDisposable();

    public void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }
}
