package com.zenmetix.android.controller.mylowes.address;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmetix.android.R;
import com.zenmetix.android.analytics.Page;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.controller.root.BaseActivity.InfoLevel;
import com.zenmetix.android.sdk.eventbus.events.commerce.address.AddressChangedEvent;
import com.zenmetix.android.sdk.eventbus.events.commerce.address.AddressDeleteEvent;
import com.zenmetix.android.sdk.model.commerce.address.Address;
import com.zenmetix.android.sdk.model.commerce.address.AddressError;
import com.zenmetix.android.sdk.model.commerce.address.UserAddress;
import com.zenmetix.android.sdk.network.manager.AddressesManager;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.sdk.util.StateUtils.InstanceState;
import com.zenmetix.android.sdk.util.StateUtils.InstanceStateRoot;
import com.zenmetix.android.util.ActionBarManager.ActionBarListener;
import com.zenmetix.android.util.PhoneNumberWatcher;
import com.zenmetix.android.view.DialogOkCancel;
import com.zenmetix.android.view.DialogOkCancel.DialogResultHandler;
import com.zenmetix.android.view.StyledEditText;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import org.apache.commons.lang3.StringUtils;
import android.text.Editable;
import com.zenmetix.android.view.TextChangeWatcher;
import com.zenmetix.android.sdk.util.StateUtils;
import com.zenmetix.android.controller.root.BaseActivity;
import com.zenmetix.android.util.ActionBarManager;

/**
 * Fragment that allows the user to add a new address or edit an existing one.
 */
@StateUtils.InstanceStateRoot
public class MLPrefsAddressFrag extends BaseFragment implements ActionBarManager.ActionBarListener {

    private static final String TAG = MLPrefsAddressFrag.class.getSimpleName();
    // Key under which newInstance(UserAddress) stores the address being edited; onCreate reads it
    // back from the same key.
    private static final String BUNDLE_KEY_ADDRESS = "address";
    // Key in fieldLookup for the nickname-taken error, which is kept apart from the plain nickname
    // error so a 409 can mark it alone.
    private static final String INTERFACE_NICKNAME_CONFLICT = "nicknameConflict";

    public static final String MYLOWES_ADDRESS = "MYLOWES ADDRESS";
    public static final String USPS_ADDRESS_VALIDATION = "USPS ADDRESS VALIDATION";

    protected StyledEditText addressNickname;
    protected StyledEditText firstName;
    protected StyledEditText lastName;
    protected StyledEditText companyName;
    protected StyledEditText addressLine1;
    protected StyledEditText addressLine2;
    protected StyledEditText cityName;
    protected StyledEditText zipCode;
    protected StyledEditText phoneNumber;
    protected Spinner stateNameSpinner;
    protected TextView saveAddressBtn;

    private ScrollView rootView;

    @StateUtils.InstanceState UserAddress addressToEdit;

    /**
     * Whether the next save asks the service to verify the address.
     */
    @StateUtils.InstanceState boolean mVerifyAddress = true;
    // Set by any text change or user state pick; in edit mode this alone decides whether save is
    // enabled.
    @StateUtils.InstanceState boolean addressEdited = false;

    // Set right after a programmatic setSelection so the listener skips the one selection event it
    // causes and the form is not counted as edited.
    @StateUtils.InstanceState boolean ignoreStateSelection = false;

    // Maps the service's error parameter names (and two local keys) to the widgets that show each
    // error; AddressFieldUtil reads it.
    private final Map<String, ErrorUserInterface> fieldLookup = new HashMap<String, ErrorUserInterface>();

    private final List<TextView> requiredTextViews = new ArrayList<TextView>();

    private AddressFieldUtil addressFieldUtil;
    // The corrected address from the last 400/403 error, or null; AddressDialogResult.useUsps
    // reads it.
    @StateUtils.InstanceState Address mCorrectedAddress;

    public MLPrefsAddressFrag() {}


    public static MLPrefsAddressFrag newInstance(){
        return new MLPrefsAddressFrag();
    }

    @Override
    public Page getAnalyticsPage() {
        // Edit mode is decided by addressToEdit alone, so this holds only after onCreate has read
        // the arguments.
        return isEdit() ? Page.mylowesUpdateAddress : Page.mylowesAddAddress;
    }

    /**
     * Create an instance of this fragment to edit an address that was selected.
     * @param userAddress the address to edit, must not be null
     * @return the new fragment
     */
    public static MLPrefsAddressFrag newInstance(UserAddress userAddress) {
        // The no-argument newInstance is the add form; passing null here would silently give an
        // add form, so it fails fast.
        if(userAddress == null) {
            throw new IllegalArgumentException("userAddress must not be null");
        }
        MLPrefsAddressFrag f = new MLPrefsAddressFrag();

        // Supply the address as an argument.
        Bundle args = new Bundle();
        args.putParcelable(BUNDLE_KEY_ADDRESS, userAddress);
        f.setArguments(args);

        return f;
    }

    private boolean isEdit() {
        return addressToEdit != null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d(TAG + ".onCreate", "Add New Address");

        // See if we are editing the address.
        Bundle args = getArguments();

        if(args != null) {
            if (args.containsKey(BUNDLE_KEY_ADDRESS)) {
                Log.i(TAG, "Editing address");
                // Only arguments are read here; a restored addressToEdit is expected to come back
                // through the instance-state annotations.
                addressToEdit = args.getParcelable(BUNDLE_KEY_ADDRESS);

            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.v(TAG, "onCreateView()");

        this.rootView = (ScrollView) inflater.inflate(R.layout.frag_ml_prefs_address, container, false);

        // These labels are found before injection because the fields below need them and they are
        // not injected members.
        TextView cityErrorLabel = ButterKnife.findById(rootView, R.id.tv_address_city_error);
        TextView zipErrorLabel = ButterKnife.findById(rootView, R.id.tv_address_zip_error);
        View stateErrorLabel = ButterKnife.findById(rootView, R.id.tv_address_state_error_icon);

        TextView deleteButton = ButterKnife.findById(rootView, R.id.button_address_delete);
        TextView deleteSeparator = ButterKnife.findById(rootView, R.id.address_button_separator);

        // Injection must run before any injected field is used below.
        ButterKnife.inject(this, rootView);

        if (isEdit()) {
            // Populate the fields with the userAddress.
            addressNickname.setText(addressToEdit.getAddressNickname());
            addressLine1.setText(addressToEdit.getAddressLine1());
            addressLine2.setText(addressToEdit.getAddressLine2());
            companyName.setText(addressToEdit.getCompanyName());
            firstName.setText(addressToEdit.getFirstName());
            lastName.setText(addressToEdit.getLastName());
            cityName.setText(addressToEdit.getCity());
            zipCode.setText(addressToEdit.getZipCode());
            phoneNumber.setText(addressToEdit.getFormattedPhoneNumber());

            // An unknown state code gives position 0, which is the item the add form treats as "no
            // state picked".
            int position = getPositionFromCode(addressToEdit.getState());
            stateNameSpinner.setSelection(position);
            // Ignore the selection event this triggers so the form is not marked as edited.
            ignoreStateSelection = true;

            // Cannot delete primary address.
            if (addressToEdit.getIsPrimary()) {
                // Primary addresses are still edited, but the delete button is greyed out and
                // cannot be pressed.
                deleteButton.setEnabled(false);
                deleteButton.setTextColor(getResources().getColor(R.color.address_delete_disabled));
            }
        }
        else {
            // If this is a new address then hide the delete button
            deleteButton.setVisibility(View.GONE);
            deleteSeparator.setVisibility(View.GONE);
        }

        // Runs before the watchers and requiredTextViews are set up, so the setText calls above do
        // not mark the form edited, and in add mode the empty list cannot block saving yet.
        requiredTextViews.clear();
        updateSaveButtonEnabled();

        // Setup the fields that need to be checked for a requirement.
        requiredTextViews.add(addressNickname);
        requiredTextViews.add(firstName);
        requiredTextViews.add(lastName);
        requiredTextViews.add(addressLine1);
        requiredTextViews.add(cityName);
        requiredTextViews.add(zipCode);
        requiredTextViews.add(phoneNumber);

        // Create a text watcher that will update the save button when there are
        // text updates
        MLPrefsAddressFrag.SubmitAvailableTextWatcher submitAvailableTextWatcher = new MLPrefsAddressFrag.SubmitAvailableTextWatcher(this);
        // Changes to the postal fields (line 1, line 2, city, zip) turn verification back on after
        // the user chose to skip it.
        MLPrefsAddressFrag.ForceVerifyTextWatcher forceVerifyUSPS = new MLPrefsAddressFrag.ForceVerifyTextWatcher(this);


        // This field does not need to be verified as it is just a nickname.
        addressNickname.addTextChangedListener(submitAvailableTextWatcher);
        ErrorUserInterface addressUIInterface = AddressFieldUtil.getCompositeInterface(addressNickname,
                rootView.findViewById(R.id.tv_address_nickname_error));
        ErrorUserInterface nicknameConflictInterface = AddressFieldUtil.getCompositeInterface(addressNickname, rootView.findViewById(R.id.tv_nickname_conflict_error));
        fieldLookup.put("addressNickname", addressUIInterface);
        fieldLookup.put(INTERFACE_NICKNAME_CONFLICT, nicknameConflictInterface);

        firstName.addTextChangedListener(submitAvailableTextWatcher);
        ErrorUserInterface firstNameUIInterface = AddressFieldUtil.getCompositeInterface(firstName, rootView.findViewById(R.id.tv_address_firstname_error));
        fieldLookup.put("firstName", firstNameUIInterface);

        lastName.addTextChangedListener(submitAvailableTextWatcher);
        ErrorUserInterface lastNameUIInterface = AddressFieldUtil.getCompositeInterface(lastName, rootView.findViewById(R.id.tv_address_lastname_error));
        fieldLookup.put("lastName", lastNameUIInterface);

        companyName.addTextChangedListener(submitAvailableTextWatcher);
        ErrorUserInterface companyNameUIInterface = AddressFieldUtil.getCompositeInterface(companyName, rootView.findViewById(R.id.tv_address_company_error));
        fieldLookup.put("companyName", companyNameUIInterface);

        addressLine1.addTextChangedListener(submitAvailableTextWatcher);
        addressLine1.addTextChangedListener(forceVerifyUSPS);

        ErrorUserInterface addressLine1UIInterface = AddressFieldUtil.getCompositeInterface(addressLine1, rootView.findViewById(R.id.tv_address_firstline_error));
        fieldLookup.put("addressLine1", addressLine1UIInterface);

        addressLine2.addTextChangedListener(forceVerifyUSPS);
        addressLine2.addTextChangedListener(submitAvailableTextWatcher);

        ErrorUserInterface addressLine2UIInterface = AddressFieldUtil.getCompositeInterface(addressLine2, rootView.findViewById(R.id.tv_address_secondline_error));
        fieldLookup.put("addressLine2", addressLine2UIInterface);

        ErrorUserInterface cityNameUIInterface = AddressFieldUtil.getCompositeInterface(cityName, cityErrorLabel);
        cityName.addTextChangedListener(forceVerifyUSPS);
        cityName.addTextChangedListener(submitAvailableTextWatcher);
        fieldLookup.put("city", cityNameUIInterface);

        ErrorUserInterface zipCodeUIInterface = AddressFieldUtil.getCompositeInterface(zipCode, zipErrorLabel);
        zipCode.addTextChangedListener(forceVerifyUSPS);
        zipCode.addTextChangedListener(submitAvailableTextWatcher);
        fieldLookup.put("zipCode", zipCodeUIInterface);

        phoneNumber.addTextChangedListener(submitAvailableTextWatcher);
        // The key "phoneNum" must match the parameter name the service reports, not the field
        // name.
        ErrorUserInterface phoneNumberUIInterface = AddressFieldUtil.getCompositeInterface(phoneNumber,     rootView.findViewById(R.id.tv_address_phone_error));
        fieldLookup.put("phoneNum", phoneNumberUIInterface);

        // One zip/state mismatch error marks the zip field, the state spinner and the state icon
        // together.
        AddressFieldUtil.CompositeErrorInterface zipAndStateErrorInterface =
                new AddressFieldUtil.CompositeErrorInterface(new AddressFieldUtil.ErrorText(zipCode),
                                            new AddressFieldUtil.ErrorSpinner(stateNameSpinner),
                                            new AddressFieldUtil.ErrorView(stateErrorLabel));
        fieldLookup.put("zipStateMismatch", zipAndStateErrorInterface);

        addressFieldUtil = new AddressFieldUtil(fieldLookup);

        // Auto format the phone input
        phoneNumber.addTextChangedListener(new PhoneNumberWatcher());

        stateNameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            /*
            Here we track when the user modifies the selected state.
             */
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
                // The flag is cleared after one use, so only the first selection event after it is
                // set is skipped.
                if (ignoreStateSelection) {
                    ignoreStateSelection = false;
                } else {
                    addressEdited = true;
                }

                updateSaveButtonEnabled();
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {
                // ignore
            }
        });

        if (isEdit()) {
            setupActionBar("Edit Address");
        } else {
            setupActionBar("Add Address");
        }

        return rootView;
    }

    protected void cancel() {
        getActivity().onBackPressed();
    }

    protected void delete() {
        DialogOkCancel d = new DialogOkCancel(getActivity(), getString(R.string.address_delete_title), getString(R.string.address_delete_mesg),
                new DialogOkCancel.DialogResultHandler() {
                    @Override
                    public void finishOk() {
                        // addressToEdit is non-null here because the delete button is hidden in
                        // add mode.
                        deleteAddress(addressToEdit.getAddressId());
                    }

                    @Override
                    public void finishCancel() { /* no-op if canceled */ }
                }
        );
        d.setOkButtonText(getString(R.string.address_delete_confirm));
        d.setCancelButtonText(getString(R.string.address_delete_cancel));
        d.show();
    }

    /**
     * Listens for an {@link AddressDeleteEvent} and continues the finish method if it passes.
     *
     * @param event The event that has finished.
     */
    @Subscribe
    public void addressDeleted(AddressDeleteEvent event) {
        // Every screen on the event bus gets every delete result; eventId keeps this screen to its
        // own request.
        if (event.doesNotMatch(eventId)) {
            // NOT OUR EVENT
            return;
        }

        hideProgressIndicator();
        if (event.isError()) {
            // The same delete is tried again after the user verifies the account (401) or from the
            // error dialog.
            Runnable onAccountVerified = new Runnable() {
                @Override
                public void run() {
                    deleteAddress(addressToEdit.getAddressId());
                }
            };
            if (event.getResponseCode() == 401) {
                showAccountVerification(onAccountVerified);
            } else {
                Log.e(TAG, "Delete service error: " + event.getResponseCode());
                showDefaultServiceDialog(onAccountVerified);
            }
        } else {
            // return to the previous screen.
            getActivity().onBackPressed();
        }
    }

    /**
     * Create a call to delete the address.
     *
     * @param addressId the address id to be deleted.
     */
    final void deleteAddress(String addressId) {
        Log.i(TAG + ".deleteAddress", "Deleting address");
        showProgressIndicator();

        AddressesManager.deleteAddress(eventId, addressId);
    }

    /**
     * Sends the address in the form to be added or, when editing, updated.
     */
    protected void updateAddress() {
        showProgressIndicator();

        // Old error marks are cleared first so only the errors from this attempt's reply are
        // shown.
        addressFieldUtil.clearAll();

        final UserAddress userAddress = getAddress();

        if (isEdit()) {
            // If editing keep the id of the address.
            userAddress.setAddressId(addressToEdit.getAddressId());
            userAddress.setIsPrimary(addressToEdit.getIsPrimary());

            Log.i(TAG + ".updateAddress", "Updating address");

            // mVerifyAddress chooses whether the service verifies the address; it is false only
            // after the user chose to skip or accept correction in the dialog.
            AddressesManager.updateAddress(eventId, userAddress, mVerifyAddress);

            // Save stays disabled until the user edits again, so the same edit cannot be sent
            // twice.
            addressEdited = false;
        } else {
            Log.i(TAG + ".updateAddress", "Adding address");

            AddressesManager.addAddress(eventId, userAddress, mVerifyAddress);
        }
    }

    /**
     * Gets the address from the user's input.
     *
     * @return an address populated from the user's input.
     */
    private UserAddress getAddress() {
        // Get the state abbreviation from the full name of the state.
        String state = getStateCode(stateNameSpinner.getSelectedItem().toString());
        // Keep only the numbers.
        String formatted = phoneNumber.getText().toString().replaceAll("\\D", "");

        // Get the userAddress.
        UserAddress userAddress = new UserAddress();
        userAddress.setAddressNickname(addressNickname.getText().toString());
        // The id set here from line 1 is replaced by the stored id in edit mode; in add mode it is
        // sent as is.
        userAddress.setAddressId(addressLine1.getText().toString());
        userAddress.setAddressLine1(addressLine1.getText().toString());
        userAddress.setAddressLine2(addressLine2.getText().toString());
        userAddress.setCity(cityName.getText().toString());
        userAddress.setState(state);
        userAddress.setZipCode(zipCode.getText().toString());
        userAddress.setPhoneNumber(formatted);
        userAddress.setFirstName(firstName.getText().toString());
        userAddress.setLastName(lastName.getText().toString());
        userAddress.setCompanyName(companyName.getText().toString());
        return userAddress;
    }

    /**
     * Listens for an {@link com.zenmetix.android.sdk.eventbus.events.commerce.address.AddressChangedEvent} and continues the finish method if it passes.
     *
     * @param event The event that has finished.
     **/
    @Subscribe
    public void addressChanged(AddressChangedEvent event) {
        if (event.doesNotMatch(eventId)) {
            // NOT OUR EVENT
            return;
        }

        hideProgressIndicator();
        if (event.isError()) {
            Runnable onAccountVerified = new Runnable() {
                @Override
                public void run() {
                    updateAddress();
                }
            };
            // a non-usps service error code shall simply show an error dialog.
            Log.i(TAG, "ResponseCode: " + event.getResponseCode());
            // 400 and 403 carry field errors; 409 means the nickname is already used by another
            // address; 401 needs account verification first.
            switch (event.getResponseCode()) {
                case 400:
                case 403:
                    AddressError errorData = event.getErrorData();
                    handleUpdateError(event.getResponseCode(), errorData);
                    break;
                // Conflict. Two addresses with the same nickname.
                case 409:
                    rootView.fullScroll(View.FOCUS_UP); // ensure view is focused at the top
                    // Only the conflict label is marked, not the general nickname error.
                    fieldLookup.get(INTERFACE_NICKNAME_CONFLICT).markError();
                    showInfoMessage(R.string.address_form_error_title, R.string.address_form_error_body, BaseActivity.InfoLevel.Error);
                    break;
                case 401:
                    showAccountVerification(onAccountVerified);
                    break;
                default:
                    showDefaultServiceDialog(onAccountVerified);
            }

        } else {
            // pop backstack
            getActivity().onBackPressed();
        }
    }

    /**
     * Handle the error response code and error parameters returned when adding or updating an address.
     */
    private void handleUpdateError(int responseCode, AddressError result){
        // Kept on the fragment because the dialog's "use corrected" choice reads it later.
        mCorrectedAddress = result.getCorrectedAddress();

        // display error messages(s) to the user
        addressFieldUtil.processErrorParameters(result.getInvalidParams());
        addressFieldUtil.processErrorParameters(result.getIncompleteParams());

        // decide whether the next save attempt should be verified
        mVerifyAddress = addressFieldUtil.shouldValidateNext(mVerifyAddress, result.getInvalidParams(), result.getIncompleteParams());

        if (addressFieldUtil.shouldAllowValidationBypass(responseCode, result.getInvalidParams(), result.getIncompleteParams())) {
            // should show dialog for the user to select how/if to fix the errors
            boolean usingCorrectedAddress  = mCorrectedAddress != null;
            // With no corrected address, the dialog shows the user's own input so they can confirm
            // it as entered.
            Address address = usingCorrectedAddress ? mCorrectedAddress : getAddress();
            new MLPrefsAddressFrag.AddressDialog(getActivity(), address, usingCorrectedAddress, new MLPrefsAddressFrag.AddressDialogResult(this)).show();
        } else {
            rootView.fullScroll(View.FOCUS_UP); // ensure view is focused at the top
            showInfoMessage(R.string.address_form_error_title, R.string.address_form_error_body, BaseActivity.InfoLevel.Error);
        }
    }

    /**
     * Get the state code from the string.
     *
     * @param stateName the name of the state that wants the code from.
     * @return a string representing the state code of the state name received, or null if not found.
     */
    String getStateCode (String stateName) {
        // Relies on the code and name arrays being in the same order and of equal length; a name
        // not found gives null.
        String[] abbreviations = getResources().getStringArray(R.array.item_us_states_list_code);
        String[] expandedStates = getResources().getStringArray(R.array.item_us_states_list_text);

        String back = null;
        int i = 0;

        for (; i < expandedStates.length; i++) {
            if (expandedStates[i].equals(stateName)) {
                back = abbreviations[i];
                break;
            }
        }

        return back;
    }

    /**
     * Get the position of the given state.
     *
     * @param stateCode the state code to look up.
     * @return the spinner position of the state, or 0 if it is not found.
     */
    int getPositionFromCode (String stateCode) {
        String[] abbreviations = getResources().getStringArray(R.array.item_us_states_list_code);
        int selectedItem = 0;

        // Returns the first match; a null code matches nothing and gives 0.
        for (int i = 0; i < abbreviations.length; i++) {
            if (abbreviations[i].equals(stateCode)) {
                selectedItem = i;
                break;
            }
        }

        return selectedItem;
    }

    /**
     * Enables/Disables save button.
     * Enables the button when all of the fields for the form are filled out.
     */
    final void updateSaveButtonEnabled(){
        boolean save;

        if (isEdit()) {
            // Only allow saving once the address has been edited.
            save = addressEdited;
        }
        else {
            // Position 0 is treated as "no state chosen".
            if (stateNameSpinner.getSelectedItemPosition() != 0){
                save = true;

                // Loops through each of the requiredTextViews to see if they have text.
                for (TextView v: requiredTextViews){
                    // A field of only spaces counts as filled.
                    if (v.getText().toString().isEmpty()) {
                        save = false;
                        break;
                    }
                }
            }
            else {
                // Do not allow them to save since they have not selected a state.
                save = false;
            }
        }
        saveAddressBtn.setEnabled(save);
    }

    @Override
    public BackStack getBackStack(){
        //This view does not have an actionBackStack currently
        return null;
    }

    /**
     * A dialog for the addresses to allow for auto correcting the address.
     */
    public static class AddressDialog extends Dialog {

        MLPrefsAddressFrag.AddressDialog.DialogResultHandler dialogResultHandler = null;

        /**
         * Create a dialog to verify the address entered.
         */
        public AddressDialog(Context context, final Address address, final boolean uspsCorrectedAddress, MLPrefsAddressFrag.AddressDialog.DialogResultHandler dialogResultHandler) {
            super(context);
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);

            getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);
            setContentView(R.layout.dialog_address_validation_options);

            this.dialogResultHandler = dialogResultHandler;

            // view showing the address
            final View dialogContent = this.findViewById(R.id.ll_dialog_option_address);
            // The uncorrected layout is shown when there is no corrected address; the corrected layout
            // otherwise.
            this.findViewById(R.id.scroller_address_dialog).setVisibility(uspsCorrectedAddress ? View.GONE : View.VISIBLE);
            this.findViewById(R.id.ll_address_corrected).setVisibility(uspsCorrectedAddress ? View.VISIBLE : View.GONE);

            // address detail labels
            TextView addressLine1 = ButterKnife.findById(dialogContent, R.id.tv_dialog_options_address_line1);
            TextView addressLine2 = ButterKnife.findById(dialogContent, R.id.tv_dialog_options_address_line2);
            TextView cityState = ButterKnife.findById(dialogContent, R.id.tv_dialog_options_city_state_zip);

            // fill in street from validated address
            addressLine1.setText(address.getAddressLine1());

            // update address line 2 when available
            if(StringUtils.isBlank(address.getAddressLine2())){
                addressLine2.setVisibility(View.GONE);
            }else{
                addressLine2.setVisibility(View.VISIBLE);
                addressLine2.setText(address.getAddressLine2());
            }

            // fill in city-state-zip from validated address
            cityState.setText(String.format("%s, %s, %s", address.getCity(), address.getState(), address.getZipCode()));

            // cancel dialog
            this.findViewById(R.id.ll_dialog_option_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            // this will cancel the dialog
            this.findViewById(R.id.ll_dialog_option_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });

            // save user entered address without USPS verification
            this.findViewById(R.id.item_dialog_save).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The dialog is dismissed before the handler runs, so any new dialog or progress
                    // shown by the handler is not closed by it.
                    dismiss();
                    if(dialogResultHandler != null) {
                        dialogResultHandler.finishOk();
                    }
                }
            });
            // save user entered address without USPS verification
            this.findViewById(R.id.item_dialog_save_uncorrected).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    dismiss();
                    if(dialogResultHandler != null) {
                        dialogResultHandler.finishOk();
                    }
                }
            });
            // save the USPS corrected address
            this.findViewById(R.id.item_dialog_save_corrected).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    dismiss();
                    if(dialogResultHandler != null) {
                        dialogResultHandler.useUsps();
                    }
                }
            });
        }

        @Override
        public void onBackPressed() {
            dismiss();
        }

        /**
         * Listener for dialog component actions
         */
        public interface DialogResultHandler {
            /**
             * The optional call-back that fires on dialog approval.
             */
            void finishOk();

            /**
             * Called when the user accepts the corrected address.
             */
            void useUsps();
        }
    }

    /**
     * Logic to be performed when selecting a result from the address dialog.
     */
    static class AddressDialogResult implements MLPrefsAddressFrag.AddressDialog.DialogResultHandler {
        final MLPrefsAddressFrag fragment;

        AddressDialogResult(MLPrefsAddressFrag fragment) {
            this.fragment = fragment;
        }

        @Override
        public void finishOk() {
            // save the entered address and skip validation
            fragment.mVerifyAddress = false;
            fragment.updateAddress();
        }

        @Override
        public void useUsps() {
            // fill in the USPS corrected address and save it without further validation
            fragment.addressLine1.setText(fragment.mCorrectedAddress.getAddressLine1());
            fragment.addressLine2.setText(fragment.mCorrectedAddress.getAddressLine2());
            fragment.cityName.setText(fragment.mCorrectedAddress.getCity());
            // This setSelection is not flagged as ignored, so in edit mode it counts as an edit.
            fragment.stateNameSpinner.setSelection(fragment.getPositionFromCode(fragment.mCorrectedAddress.getState()));
            fragment.zipCode.setText(fragment.mCorrectedAddress.getZipCode());

            fragment.mVerifyAddress = false;
            fragment.updateAddress();
        }
    }

    static class ForceVerifyTextWatcher extends TextChangeWatcher {
        final MLPrefsAddressFrag fragment;

        ForceVerifyTextWatcher(MLPrefsAddressFrag fragment) {
            this.fragment = fragment;
        }

        @Override
        public void afterTextChanged(final Editable s) {
            // Any change to a postal field turns verification back on after an earlier bypass.
            fragment.mVerifyAddress = true;
        }
    }

    static class SubmitAvailableTextWatcher extends TextChangeWatcher {
        final MLPrefsAddressFrag fragment;

        SubmitAvailableTextWatcher(MLPrefsAddressFrag fragment) {
            this.fragment = fragment;
        }

        @Override
        public void afterTextChanged(final Editable s) {
            // Any text change, including programmatic setText after the watchers are attached, marks
            // the form edited.
            fragment.addressEdited = true;
            fragment.updateSaveButtonEnabled();
        }
    }
}
