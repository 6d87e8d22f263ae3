/*
 * Test helpers for app-level tests. open chooses store 28117, starts the main activity, taps the
 * menu tab and then the given menu row, and waits until the requested screen is on top. type sets
 * the text of an EditText found by ID under a root view.
 */
package com.zenmetix.android.controller;

import android.view.View;
import android.widget.EditText;

import com.zenmetix.android.R;
import com.zenmetix.android.controller.root.AppRun;
import com.zenmetix.android.controller.root.MainActivity;

import static com.zenmetix.android.controller.root.AppRun.view;

/** Test support: the app started with a store chosen, and a screen opened from the left menu. */
public final class MenuScreens {

    private MenuScreens() {
    }

    /** The main activity once the left menu's row, scrolled to and touched, has opened its screen (a BaseFragment of the type). */
    public static MainActivity open(AppRun app, int menuRow, Class<?> screen) {
        // The store is chosen before startMain, so the main activity starts with a store already
        // set.
        app.chooseStore("28117");
        MainActivity main = app.startMain().get();
        AppRun.tap(view(main, R.id.tab_menu));
        AppRun.tap(view(main, menuRow));
        AppRun.awaitTop(main, screen);
        return main;
    }

    /**
     * The cast throws ClassCastException if the ID names a view that is not an EditText, and a
     * missing ID gives a NullPointerException.
     */
    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }
}
