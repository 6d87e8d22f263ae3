/*
 * Base fragment that finds where a screen's results go by testing the target fragment,
 * resultOpener, parent fragment and activity, in that order, against a wanted type.
 */
package com.zenmetix.android.controller.base;

import androidx.fragment.app.Fragment;

/**
 * The fragment every screen derives from. A screen started "for result" reports to the one that
 * started it through a {@link ResultHandler}: the starting fragment is the target fragment.
 */
public abstract class RootFragment extends Fragment {

    /** The screen that started this one for result from inside another fragment (no target fragment there). */
    Fragment resultOpener;

    /** What a screen started for result reports to; screens extend it with their own callbacks. */
    public interface ResultHandler {
    }

    /** The fragment that started this one for result, else the parent fragment, else the activity. */
    public ResultHandler getResultHandler() {
        // The cast cannot fail, because only a ResultHandler instance or null comes back.
        return (ResultHandler) getResultHandler(ResultHandler.class);
    }

    /** The first of target fragment, parent fragment and activity that is of the given type, or null. */
    @SuppressWarnings("deprecation")
    public Object getResultHandler(Class<?> type) {
        // resultOpener ranks after the target fragment but ahead of the parent; null entries, such
        // as an unset opener or a detached fragment's activity, fail isInstance and are skipped.
        Object[] candidates = {getTargetFragment(), resultOpener, getParentFragment(), getActivity()};
        for (Object candidate : candidates) {
            // Callers may ask for a narrower callback interface; the first candidate of that type
            // is returned even if a later one also matches.
            if (type.isInstance(candidate)) {
                return candidate;
            }
        }
        return null;
    }
}
