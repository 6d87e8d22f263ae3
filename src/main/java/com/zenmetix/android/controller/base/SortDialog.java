package com.zenmetix.android.controller.base;

import com.zenmetix.android.R;

/**
 * Specifies list dialog customization for sort
 */
public class SortDialog extends ListDialog {

    /**
     * Uses the same apply-filter label as FilterDialog when no OK text is set, and changes the
     * configuration that was passed in.
     */
    public static SortDialog newInstance(ListDialog.Configuration configuration) {
        if (configuration.getOkButtonTxt() == null) {
            configuration.setOkButtonTxt(R.string.lbl_applyFilter);
        }
        return (SortDialog) new SortDialog().setArguments(configuration);
    }

    @Override
    public void onAccept(ListDialog.Configuration configuration) {
        ((OnSort) getResultHandler()).onSort(configuration);
    }

    public interface OnSort extends RootDialogFragment.ResultHandler {
        public void onSort(ListDialog.Configuration configuration);
    }
}
