/*
 * Activity that reuses MainActivity's screens but switches to the help back stack when it is first
 * created.
 */
package com.zenmetix.android.controller.help;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenmetix.android.LowesApplication;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.controller.root.MainActivity;

/**
 * The help screens opened from another screen's navigation (the account screen's help row): the
 * main activity showing its help stack (HelpLandingFrag and what it opens).
 */
public class HelpActivity extends MainActivity {

    public static void startFromLeftNav(Context context) {
        Intent intent = new Intent(context, HelpActivity.class);
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK,
        // otherwise Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh create, because after recreation the restored fragments already show the
        // stack; it is also skipped while storeMissing is set.
        if (savedInstanceState == null && !LowesApplication.getInstance().storeMissing) {
            switchToBackStack(BackStack.HELP);
        }
    }
}
