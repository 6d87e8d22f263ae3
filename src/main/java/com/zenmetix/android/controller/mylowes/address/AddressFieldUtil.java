/*
 * fieldLookup maps each error parameter name to an ErrorUserInterface that wraps one or more form
 * widgets. After a response, clearAll resets every field and processErrorParameters marks the
 * named ones. shouldValidateNext and shouldAllowValidationBypass both rest on onlyPostal, which
 * treats a null list as empty. The nested classes show an error by text colours, spinner selection
 * or visibility, and CompositeErrorInterface fans one mark or clear out to several.
 */
package com.zenmetix.android.controller.mylowes.address;

import android.view.View;
import android.widget.Spinner;

import com.zenmetix.android.sdk.model.commerce.address.AddressError;
import com.zenmetix.android.view.StyledEditText;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Shows the address service's field errors on the address form and decides, from the error
 * parameters, whether the next save is verified and whether the user may keep an address that
 * could not be verified (the corrected-address dialog).
 */
class AddressFieldUtil {

    /**
     * The parameters the postal verification reports; an error on these alone is a verification
     * result, which the user may accept or override.
     */
    static final Set<String> POSTAL_PARAMETERS = new HashSet<String>(Arrays.asList(AddressError.ADDRESS_LINE_1,
            "addressLine2", AddressError.CITY, AddressError.STATE, AddressError.POSTAL_CODE, "zipStateMismatch"));

    /**
     * Held as passed, not copied. Keys must match the parameter names the service reports, and
     * names missing here are never shown.
     */
    private final Map<String, ErrorUserInterface> fieldLookup;

    AddressFieldUtil(Map<String, ErrorUserInterface> fieldLookup) {
        this.fieldLookup = fieldLookup;
    }

    /** An input and its error label marked and cleared together. */
    static ErrorUserInterface getCompositeInterface(View input, View errorLabel) {
        // A StyledEditText gets the error colours; any other input is shown or hidden like the
        // label.
        ErrorUserInterface inputInterface = input instanceof StyledEditText
                ? new ErrorText((StyledEditText) input) : new ErrorView(input);
        return new CompositeErrorInterface(inputInterface, new ErrorView(errorLabel));
    }

    void clearAll() {
        // Clears every field in the map, marked or not, so calling it before
        // processErrorParameters leaves only the current response's errors.
        for (ErrorUserInterface errorInterface : fieldLookup.values()) {
            errorInterface.clearError();
        }
    }

    /** Marks the field of each parameter named; names the form has no field for are skipped. */
    void processErrorParameters(List<String> parameters) {
        // A duplicate name marks the same field twice, which leaves the same state.
        for (String parameter : nonNull(parameters)) {
            ErrorUserInterface errorInterface = fieldLookup.get(parameter);
            if (errorInterface != null) {
                errorInterface.markError();
            }
        }
    }

    /**
     * The next save is verified again when the user has fields to fix (missing ones, or errors
     * outside the postal address); otherwise the current choice stands.
     */
    boolean shouldValidateNext(boolean validateCurrent, List<String> invalidParameters, List<String> incompleteParameters) {
        // Example: validateCurrent false, invalid holding only AddressError.CITY and incomplete
        // empty is postal-only, so the result is false. A name outside POSTAL_PARAMETERS, or any
        // incomplete name, gives true. validateCurrent true always gives true.
        return validateCurrent || !onlyPostal(invalidParameters, incompleteParameters);
    }

    /**
     * The user may choose between the corrected address and the one entered when the service
     * rejected (400) or could not verify (403) the address and nothing else is wrong.
     */
    boolean shouldAllowValidationBypass(int responseCode, List<String> invalidParameters, List<String> incompleteParameters) {
        // Example: 403 with invalid ["zipStateMismatch"] gives true, the same lists with 500 give
        // false, and 400 with any incomplete name gives false.
        return (responseCode == 400 || responseCode == 403) && onlyPostal(invalidParameters, incompleteParameters);
    }

    private static boolean onlyPostal(List<String> invalidParameters, List<String> incompleteParameters) {
        // containsAll of an empty list is true, so a response with no invalid and no incomplete
        // names counts as postal-only.
        return nonNull(incompleteParameters).isEmpty() && POSTAL_PARAMETERS.containsAll(nonNull(invalidParameters));
    }

    private static List<String> nonNull(List<String> parameters) {
        // The shared empty list is immutable; callers here only read it.
        return parameters == null ? Collections.<String>emptyList() : parameters;
    }

    /** Several inputs that show one error together. */
    static class CompositeErrorInterface implements ErrorUserInterface {

        /**
         * The array as passed; parts are marked and cleared in that order.
         */
        private final ErrorUserInterface[] parts;

        CompositeErrorInterface(ErrorUserInterface... parts) {
            this.parts = parts;
        }

        @Override
        public void markError() {
            for (ErrorUserInterface part : parts) {
                part.markError();
            }
        }

        @Override
        public void clearError() {
            for (ErrorUserInterface part : parts) {
                part.clearError();
            }
        }
    }

    /** A text field drawn in its error colours. */
    static class ErrorText implements ErrorUserInterface {

        private final StyledEditText text;

        ErrorText(StyledEditText text) {
            this.text = text;
        }

        @Override
        public void markError() {
            text.setError(true);
        }

        @Override
        public void clearError() {
            text.setError(false);
        }
    }

    /** A spinner shown as selected while in error. */
    static class ErrorSpinner implements ErrorUserInterface {

        private final Spinner spinner;

        ErrorSpinner(Spinner spinner) {
            this.spinner = spinner;
        }

        @Override
        public void markError() {
            // Changes only the selected state, not the chosen item.
            spinner.setSelected(true);
        }

        @Override
        public void clearError() {
            spinner.setSelected(false);
        }
    }

    /** An error label or icon, shown only while in error. */
    static class ErrorView implements ErrorUserInterface {

        private final View view;

        ErrorView(View view) {
            this.view = view;
        }

        @Override
        public void markError() {
            view.setVisibility(View.VISIBLE);
        }

        @Override
        public void clearError() {
            // GONE also frees the label's space in the layout, unlike INVISIBLE.
            view.setVisibility(View.GONE);
        }
    }
}
