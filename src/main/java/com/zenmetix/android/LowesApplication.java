/*
 * Runs the app's startup in onCreate and exposes itself through a static accessor so shared screen
 * state and the cart count can be reached anywhere. Order matters: the static instance is set
 * first, the SDK helpers start before the dependency graph is built, and the graph must exist
 * before the injector is set up, lifecycle callbacks are registered and core startup runs.
 */
package com.zenmetix.android;

import android.app.Application;

import com.zenmetix.android.controller.root.MainActivity;
import com.zenmetix.android.core.dagger.AppInjector;
import com.zenmetix.android.dagger.component.AppComponent;
import com.zenmetix.android.dagger.component.CoreStartup;
import com.zenmetix.android.dagger.component.DaggerAppComponent;
import com.zenmetix.android.controller.util.LaunchActivity;
import com.zenmetix.android.sdk.network.manager.BCPManager;
import com.zenmetix.android.sdk.util.ContextManager;
import com.zenmetix.android.sdk.util.StatefulServices;
import com.zenmetix.android.util.ActionBarManager;
import com.zenmetix.android.util.TimeWatcher;

import dagger.android.AndroidInjector;
import dagger.android.HasAndroidInjector;

/**
 * The application object: starts the service layer and holds what the screens share, the main
 * activity (which hosts the tabs and menus), its action bar manager, the splash activity while it
 * runs, whether a store still has to be chosen, and the cart item count shown on the cart tab.
 */
public class LowesApplication extends Application implements HasAndroidInjector {

    private static LowesApplication instance;

    public ActionBarManager actionBarManager;
    public MainActivity mainActivity;
    public LaunchActivity launchActivity;
    /** Set at launch when no current store exists; MainActivity then asks for one first. */
    public boolean storeMissing;

    private int cartItemCount;

    private AppComponent appComponent;

    public static LowesApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else so code reached from the init calls below can already call
        // getInstance; before onCreate it is null.
        instance = this;
        ContextManager.init(this);
        BCPManager.init(this);
        StatefulServices.init();
        TimeWatcher.register(this);
        appComponent = DaggerAppComponent.factory().create(this);
        AppInjector.init(this);
        registerActivityLifecycleCallbacks(appComponent.bottomNavActivityLifecycleCallbacks());
        CoreStartup.start(appComponent);
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        // appComponent is set only in onCreate, so injection must not be requested earlier.
        return appComponent.androidInjector();
    }

    public int getCartItemCount() {
        return cartItemCount;
    }

    /** Keeps the count and shows it on the cart tab of the main activity, when there is one. */
    public void setCartItemCount(int count) {
        // Stored even without a main activity, so a screen opened later can read it through
        // getCartItemCount.
        cartItemCount = count;
        if (mainActivity != null) {
            mainActivity.updateCartCount(count);
        }
    }
}
