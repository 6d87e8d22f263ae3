/*
 * Test harness that runs the app from its launcher against a StubServer and waits until it reaches
 * the main activity. The constructor starts the server, fixes the server clock at the given UTC
 * time, and points the service locator setting at the server. It also clears the current store and
 * account and installs the Compose recomposer factory. tap and settle make Robolectric behave like
 * a device: frames are drawn, and touches go to the window at a view's centre. close undoes the
 * setup in reverse; every activity built through track is destroyed there, and Compose
 * compositions are disposed before their activities go.
 */
package com.zenmetix.android.controller.root;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.platform.AbstractComposeView;

import com.zenmetix.android.controller.util.LaunchActivity;
import com.zenmetix.android.sdk.StubBackend;
import com.zenmetix.android.sdk.StubBackend.Recorder;
import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.business.ServiceLocatorEvent;
import com.zenmetix.android.sdk.eventbus.events.store.StoreListFetchEvent;
import com.zenmetix.android.sdk.eventbus.events.authentication.MLAuthenticateEvent;
import com.zenmetix.android.sdk.network.manager.AccountManager;
import com.zenmetix.android.sdk.network.manager.StoreManager;
import com.zenmetix.android.sdk.network.util.ServiceLocator;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;

import stubserver.LegacyEndpoints;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: the app run from its launcher against the stand-in server (service-locator
 * setting pointed at it, its clock at the given UTC time), up to the main activity.
 */
public final class AppRun implements AutoCloseable {

    public final StubServer server;
    public final Context context = RuntimeEnvironment.getApplication();
    /**
     * Every controller built through track, so close can destroy those still alive.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    public AppRun(String utcTime) throws IOException {
        // Port 0 leaves the choice of a free port to the server.
        server = StubServer.start(0);
        // utcTime must be in the form HH:mm, because seconds and the zone are appended; "12:00"
        // parses, but "12:00:00" would make Instant.parse throw.
        LegacyEndpoints.clock = Clock.fixed(Instant.parse("2026-05-01T" + utcTime + ":00Z"), ZoneOffset.UTC);
        // commit writes synchronously, so the URL is in place before any activity reads the
        // service locator setting.
        context.getSharedPreferences(ServiceLocator.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(ServiceLocator.PREF_SERVICE_LOCATOR_URL, server.url() + "/servicelocator").commit();
        // These singletons outlive a test in the process, so the store and the account from an
        // earlier test are cleared.
        StoreManager.getInstance().setCurrentStore(null);
        AccountManager.getInstance().signOut();
        DeviceRecomposers.INSTANCE.install();
    }

    /** Signs the user in, as the sign-in screen would. */
    public void signIn(String email, String password) {
        // The recorder is created before authenticate, so a reply that arrives quickly is not
        // missed.
        Recorder<MLAuthenticateEvent> signedIn = new Recorder<>(MLAuthenticateEvent.class);
        AccountManager.getInstance().authenticate(new EventId(), email, password);
        signedIn.await();
    }

    /** Makes the nearest store of the zip code the user's store, as an earlier run would have. */
    public void chooseStore(String zipCode) {
        Recorder<ServiceLocatorEvent> loaded = new Recorder<>(ServiceLocatorEvent.class);
        // The service locator must be loaded before the store list can be fetched.
        ServiceLocator.getInstance().load(context);
        loaded.await();
        Recorder<StoreListFetchEvent> stores = new Recorder<>(StoreListFetchEvent.class);
        StoreManager.getInstance().fetchStoreList(new EventId(), zipCode, 1);
        // Asks for one store near the zip code and makes the first result current; an empty result
        // would fail on get(0).
        StoreManager.getInstance().setCurrentStore(stores.await().getData().get(0));
    }

    /** The launcher activity, started and waited on until it has finished its start-up. */
    public LaunchActivity launch() {
        ActivityController<LaunchActivity> launch = track(Robolectric.buildActivity(LaunchActivity.class).setup());
        // The launcher finishes itself once it has started the next activity, so finishing marks
        // its start-up as done.
        StubBackend.awaitUntil(() -> launch.get().isFinishing());
        return launch.get();
    }

    /** The main activity the launcher opens. */
    public ActivityController<MainActivity> startMain() {
        // The intent the launcher started is replayed to build the main activity, so the main
        // activity gets the launcher's extras.
        Intent next = shadowOf(launch()).getNextStartedActivity();
        ActivityController<MainActivity> main = track(Robolectric.buildActivity(MainActivity.class, next).setup());
        idle();
        return main;
    }

    public <A extends Activity> ActivityController<A> track(ActivityController<A> controller) {
        started.add(controller);
        return controller;
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> V view(Activity activity, int id) {
        // Unchecked cast: a wrong view type fails at the caller's assignment.
        return (V) activity.findViewById(id);
    }

    /**
     * Lays out and draws the window a second's frames, so that what moves as it is drawn (a pager
     * turning to the page of a tab) comes to rest as on a device; Robolectric draws nothing itself.
     */
    public static void settle(View root) {
        // The bitmap is at least 1 by 1, because createBitmap rejects zero sizes before layout.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888));
        // Forty frames of 25 ms each advance the main looper by one second.
        for (int frame = 0; frame < 40; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            root.draw(canvas);
        }
    }

    /**
     * Touches the view at its centre, as a finger would, once its scroller has brought it into sight: it must be
     * shown with a size and words, and its centre must be seen. The touch goes to its window, so a view covered by
     * another gets none.
     */
    public static void tap(View view) {
        // The window is settled first, so the view's position is final before it is measured.
        settle(view.getRootView());
        // Asks scrolling parents to bring the whole view on screen at once, without animation.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The touch point is the view's centre in window coordinates; a view at (100, 200) with
        // size 80 by 40 is touched at (140, 220).
        int x = at[0] + view.getWidth() / 2, y = at[1] + view.getHeight() / 2;
        Rect seen = new Rect();
        // A view that is hidden, empty, without text or description, or clipped so that its centre
        // is out of sight fails here instead of being clicked.
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0 || !hasWords(view)
                || !view.getGlobalVisibleRect(seen) || !seen.contains(x, y)) {
            throw new AssertionError("not shown with a size and words: " + view);
        }
        long now = SystemClock.uptimeMillis();
        // Down and up share one timestamp, so the pair reads as a tap, not a long press.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            // Dispatching from the root lets the window's hit-testing choose the receiver, just as
            // a real touch does.
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        // a list's row is clicked once its pressed state has been shown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getPressedStateDuration()));
    }

    private static boolean hasWords(View view) {
        // A non-empty content description counts as words.
        if (view.getContentDescription() != null && view.getContentDescription().length() > 0) {
            return true; // an icon's words
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().trim().length() > 0;
        }
        // The instanceof check in the loop condition makes a view that is not a group end at once;
        // a group counts if any descendant has words.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (hasWords(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the current stack's top screen is of the type, and returns it. */
    public static <F> F awaitTop(MainActivity main, Class<F> type) {
        // The top screen must also be resumed, so its view exists and is ready for taps when it is
        // returned.
        StubBackend.awaitUntil(() -> type.isInstance(main.getCurrentBackStack().top()) && main.getCurrentBackStack().top().isResumed());
        return type.cast(main.getCurrentBackStack().top());
    }

    @Override
    public void close() {
        // Only activities not yet destroyed are torn down, because a test may have destroyed some
        // itself.
        for (ActivityController<?> controller : started) {
            if (!controller.get().isDestroyed()) {
                destroy(controller);
            }
        }
        server.stop();
        // The server clock is reset to real time for code that runs after this test.
        LegacyEndpoints.clock = Clock.systemUTC();
        // Compose hands its state changes to the main looper; one dropped at the looper's reset stops it for the later tests.
        idle();
        DeviceRecomposers.INSTANCE.uninstall();
    }

    /** Destroys the activity as the host does a finished one. */
    public static void destroy(ActivityController<?> controller) {
        // A composition would outlive the activity in this process and keep later Compose tests busy.
        disposeCompositions(controller.get().getWindow().getDecorView());
        // Goes through pause, stop and destroy in the lifecycle order the host uses.
        controller.pause().stop().destroy();
    }

    /** Every composition in the tree, a nested one (in a composition's Android view) before the one that holds it. */
    private static void disposeCompositions(View view) {
        // Children are visited before the view itself, so a nested composition is disposed before
        // the composition that holds it.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                disposeCompositions(((ViewGroup) view).getChildAt(i));
            }
        }
        if (view instanceof AbstractComposeView) {
            ((AbstractComposeView) view).disposeComposition();
        }
    }
}
