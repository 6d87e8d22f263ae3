/*
 * Base class for dialog fragments that finds where a dialog's result goes by trying the objects
 * around it, the first match winning.
 */
package com.zenmetix.android.controller.base;

import androidx.fragment.app.DialogFragment;

/**
 * The dialog every list/filter/sort dialog derives from. The fragment that shows it (its target
 * fragment, set by {@link BaseFragment#showDialogFragment}) receives the result.
 */
public abstract class RootDialogFragment extends DialogFragment {

    /** What a dialog reports its result to; dialogs extend it with their own callbacks. */
    public interface ResultHandler {
    }

    /** The fragment that showed this dialog, else the parent fragment, else the activity. */
    @SuppressWarnings("deprecation")
    public ResultHandler getResultHandler() {
        // The target fragment wins even if the parent or activity also implements ResultHandler;
        // null entries fail instanceof and are skipped.
        Object[] candidates = {getTargetFragment(), getParentFragment(), getActivity()};
        for (Object candidate : candidates) {
            if (candidate instanceof ResultHandler) {
                return (ResultHandler) candidate;
            }
        }
        // Null when none implements ResultHandler, so callers must check.
        return null;
    }
}
