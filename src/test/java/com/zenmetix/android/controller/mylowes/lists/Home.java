/*
 * Shared steps for home-profile tests. spaces opens the home profile stack and waits for its list
 * to be filled. openSpace taps a row and waits for the space screen to finish loading. rowsOf
 * counts adapter entries of a given type. spaces must run first, because openSpace and rowsOf work
 * on the ListView it returns.
 */
package com.zenmetix.android.controller.mylowes.lists;

import android.widget.ListAdapter;
import android.widget.ListView;

import com.zenmetix.android.R;
import com.zenmetix.android.controller.mylowes.Account;
import com.zenmetix.android.controller.root.AppRun;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.controller.root.MainActivity;
import com.zenmetix.android.sdk.StubBackend;

/** Test support: the home profile stack with its spaces loaded, and the rows of a list. */
final class Home {

    private Home() {
    }

    /** The home profile screen once its spaces are listed (between the list's header and footer). */
    static ListView spaces(MainActivity main) {
        MLHomeProfileFrag home = Account.openStack(main, BackStack.HOME_PROFILE, MLHomeProfileFrag.class);
        ListView list = Account.view(home, R.id.ml_spaces_list);
        // The count 4 is the header, the two spaces the account starts with, and the footer, so a
        // load with any other number of spaces keeps this waiting.
        StubBackend.awaitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1 + 2 + 1);
        return list;
    }

    /**
     * Opens the space of the row (1 is the first space), tapped where it is drawn, once its items and files are loaded
     * (the spinner gone): each answer sets the list's adapter again, and a row or header touched then is thrown away.
     */
    static MLSpaceDetailFrag openSpace(MainActivity main, ListView spaces, int row) {
        // getChildAt indexes only the drawn rows, so the adapter position is shifted by the first
        // visible one. For example, row 1 with position 0 at the top taps child 1, and with
        // position 1 at the top it taps child 0.
        AppRun.tap(spaces.getChildAt(row - spaces.getFirstVisiblePosition()));
        MLSpaceDetailFrag space = AppRun.awaitTop(main, MLSpaceDetailFrag.class);
        // The wait ends only when the progress indicator is hidden, which the doc says happens
        // once the items and files are loaded.
        StubBackend.awaitUntil(() -> !AppRun.view(main, R.id.progress_indicator).isShown());
        return space;
    }

    /** The rows of the list holding objects of the type (headers and footers left out). */
    static int rowsOf(ListView list, Class<?> type) {
        ListAdapter adapter = list.getAdapter();
        int rows = 0;
        // A null adapter gives 0. Otherwise each item of the type adds 1, so for a header, two
        // spaces and a footer, rowsOf(list, Space.class) is 2.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            rows += type.isInstance(adapter.getItem(i)) ? 1 : 0;
        }
        return rows;
    }
}
