package com.zenmetix.android.controller.base;

import com.zenmetix.android.R;

/**
 * Specifies list dialog customization for filter
 */
public class FilterDialog extends ListDialog {

    /**
     * Sets the apply-filter label as the OK text only when the caller has not set one. This
     * changes the configuration that was passed in.
     */
    public static FilterDialog newInstance(ListDialog.Configuration configuration) {
        if (configuration.getOkButtonTxt() == null) {
            configuration.setOkButtonTxt(R.string.lbl_applyFilter);
        }
        return (FilterDialog) new FilterDialog().setArguments(configuration);
    }

    @Override
    public void onAccept(ListDialog.Configuration configuration) {
        ((OnFilter) getResultHandler()).onFilter(configuration);
    }

    public interface OnFilter extends RootDialogFragment.ResultHandler {
        public void onFilter(ListDialog.Configuration configuration);
    }
}
