/*
 * Starts the app by hand against StubServer and prints the visible text of the first screen. start
 * points the app's service locator setting at the server and reinitialises CoreRemoteUtils so the
 * change is read, then either starts the activity named by the activity property or runs
 * LaunchActivity and follows its intent to MainActivity. Each path drains the main looper, prints
 * the screen through the recursive print, tears the controllers down and stops the server.
 */
package com.zenmetix.android.controller.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zenmetix.android.controller.root.MainActivity;
import com.zenmetix.android.core.remote.CoreRemoteUtils;
import com.zenmetix.android.sdk.StubBackend;
import com.zenmetix.android.sdk.network.util.ServiceLocator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (not part of the test run): starts the stand-in server
 * (-Dstub.port, default a free port), runs the manifest's launcher activity as the host would,
 * follows it to the main activity and prints the texts of the screen the user sees; with
 * -Dactivity=<class name> it starts that activity by its intent instead, with the string extras
 * -Dextra.<name>=<value> given.
 *
 *     mvn -B -o test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false [-Dactivity=... [-Dextra.name=value]]
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Integer.getInteger reads the stub.port system property and falls back to 0 when it is
        // unset.
        StubServer server = StubServer.start(Integer.getInteger("stub.port", 0));
        // commit() writes synchronously, so the locator URL is stored before anything reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences(ServiceLocator.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(ServiceLocator.PREF_SERVICE_LOCATOR_URL, server.url() + "/servicelocator").commit();
        System.out.println("stand-in server at " + server.url());
        // the modern core reads the setting once, at start: read again now that it points at the server
        CoreRemoteUtils.init(RuntimeEnvironment.getApplication());
        // An empty property counts as unset, and the launcher path runs instead.
        String activity = System.getProperty("activity");
        if (activity != null && !activity.isEmpty()) {
            startActivity(activity);
            // Stopped here because the return skips the launcher path's own stop below.
            server.stop();
            return;
        }
        ActivityController<LaunchActivity> launcher = Robolectric.buildActivity(LaunchActivity.class).setup();
        LaunchActivity launch = launcher.get();
        // The launcher's started intent is read only once it is finishing, by which point it has
        // started the next activity.
        StubBackend.awaitUntil(launch::isFinishing);
        // MainActivity is built from the launcher's intent, so it gets the same extras a real
        // launch would give it.
        ActivityController<MainActivity> mainActivity = Robolectric.buildActivity(MainActivity.class, shadowOf(launch).getNextStartedActivity()).setup();
        Activity main = mainActivity.get();
        // Drains the main looper's pending tasks so the screen is in place before it is printed.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("screen " + ((MainActivity) main).getCurrentBackStack().top().getClass().getSimpleName() + ":");
        print(main.getWindow().getDecorView());
        // Torn down in lifecycle order, main activity first and launcher second.
        mainActivity.pause().stop().destroy();
        launcher.pause().stop().destroy();
        server.stop();
    }

    /** Starts the activity of the class name by its intent, as Android would, and prints its screen. */
    @SuppressWarnings("unchecked")
    private static void startActivity(String className) throws ClassNotFoundException {
        // setClassName with the application context targets the named class in the application's
        // own package.
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), className);
        // -Dextra.<name>=<value>: the string extras its opener gives it (e.g. the quotes host's quoteId)
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith("extra.")) {
                intent.putExtra(name.substring("extra.".length()), System.getProperty(name));
            }
        }
        // Class.forName throws ClassNotFoundException for an unknown name; the unchecked cast
        // takes the class to be an Activity.
        ActivityController<Activity> controller = Robolectric.buildActivity(
                (Class<Activity>) Class.forName(className), intent).setup();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("screen " + className + ":");
        print(controller.get().getWindow().getDecorView());
        controller.pause().stop().destroy();
    }

    /**
     * Prints depth-first, one indented line per visible TextView; an invisible or gone view
     * returns before its children are visited, so its whole subtree is skipped.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Text is printed as is; an empty EditText prints its hint in square brackets; any
            // other empty TextView gives an empty string and prints nothing.
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : view instanceof EditText && text.getHint() != null ? "[" + text.getHint() + "]" : "";
            if (!shown.isEmpty()) {
                System.out.println("  " + shown);
            }
        }
        // Children are visited in index order, so the output follows the view tree's drawing
        // order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
