package com.zenmetix.android.controller.shop;

import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;

import com.bazaarvoice.bvandroidsdk.BVConversationsClient;
import com.bazaarvoice.bvandroidsdk.BazaarException;
import com.bazaarvoice.bvandroidsdk.ConversationsCallback;
import com.bazaarvoice.bvandroidsdk.QuestionSubmissionRequest;
import com.bazaarvoice.bvandroidsdk.QuestionSubmissionResponse;
import com.google.android.material.snackbar.Snackbar;
import com.zenmetix.android.R;
import com.zenmetix.android.analytics.AnalyticsManager;
import com.zenmetix.android.analytics.ShopAnalytics;
import com.zenmetix.android.common_ui_elements.StyledInputLayout;
import com.zenmetix.android.view.StyledTextView;
import com.zenmetix.android.common_ui_elements.WebviewDialogFragment;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.core.bazaarvoice.BVConfig;
import com.zenmetix.android.core.dagger.Injectable;
import com.zenmetix.android.core.logger.Log;
import com.zenmetix.android.customviews.ProductHeader;
import com.zenmetix.android.sdk.model.product.Product;
import com.zenmetix.android.sdk.network.manager.AccountManager;
import com.zenmetix.android.sdk.prefs.SharedPreferencesManager;
import com.zenmetix.android.sdk.util.UserInputHelper;
import com.zenmetix.android.viewmodel.shop.ShopProductReviewQAViewModel;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

/**
 * Form for asking a question about a product. Submit stays disabled until the question is
 * non-empty and the nickname and email pass validation; a successful submission pops this
 * fragment, and optionally its caller, off the back stack.
 */
public class ShopProductQAAskQuestionFragment extends BaseFragment implements Injectable {

    public static final String TAG = ShopProductQAAskQuestionFragment.class.getSimpleName();
    private static final String ARG_PRODUCT = "product";
    public static final String POP_CALLER_ON_SUCCESS = "popCallerOnSuccess";
    /**
     * Substring looked for in a failed submission's error message; when present, the failure is
     * shown as an email field error instead of a generic service error.
     */
    private static final String BAZAAR_VOICE_ERROR_INVALID_EMAIL_SEARCH_STR = "ERROR_FORM_INVALID_EMAILADDRESS";

    private ProductHeader productHeader;

    private Button submitButton;

    private EditText askQuestionEditText;

    private EditText nicknameEditText;

    private EditText emailAddressEditText;

    private StyledInputLayout emailLayout;

    private CheckBox notifyMeCheckbox;

    private TextView guidelines;

    private StyledTextView questionCharsRemaining;

    /**
     * Max length of the question text
     */
    int maxQuestionLength;
    /**
     * The product the user is asking a question about
     */
    Product product;
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    private ShopProductReviewQAViewModel shopProductQAViewModel;

    private boolean popCallerOnSuccess;

    /**
     * Set when a submission starts and cleared only on failure, so repeated taps cannot send the
     * same question twice; after success it stays set until the fragment is popped.
     */
    private boolean submitInProgress;
    /**
     * Set by the success callback and consumed by updateViews, which does the back stack pop
     * outside the network callback.
     */
    private boolean submitSucceeded;

    /**
     * Sizes the submit button once, after the first layout pass, then removes itself. The button
     * is 144dp wide on landscape tablets and full width otherwise.
     */
    private ViewTreeObserver.OnGlobalLayoutListener submitQuestionListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {

            // The layout pass can arrive after the view has been torn down, so it does nothing
            // then.
            if (getView() == null) {
                // view has been destroyed since this was originally started.
                return;
            }
            if (submitButton != null) {
                submitButton.getViewTreeObserver().removeOnGlobalLayoutListener(submitQuestionListener);

                final ViewGroup.LayoutParams layoutParams = submitButton.getLayoutParams();

                if (isTabletLandscape()) {
                    layoutParams.width = getResources().getDimensionPixelSize(R.dimen.width_144dp); // Button width in landscape tablets should be 144dp
                } else {
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT; // Full width for other screen configurations
                }
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT; // Other screen configurations will get wrapped button
                submitButton.setLayoutParams(layoutParams);
            }
        }
    };


    /**
     * Same as the two argument form, with only this fragment popped after a successful submission.
     */
    public static ShopProductQAAskQuestionFragment newInstance(Product product) {
        return newInstance(product, false);
    }

    /**
     * @param product           The {@link Product} about which the shopper wants to ask.
     * @param popCallerOnSuccess Whether to pop the calling fragment as well
     *                          on successful question submission
     */
    public static ShopProductQAAskQuestionFragment newInstance(Product product, boolean popCallerOnSuccess) {
        ShopProductQAAskQuestionFragment fragment = new ShopProductQAAskQuestionFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PRODUCT, product);
        args.putBoolean(POP_CALLER_ON_SUCCESS, popCallerOnSuccess);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onConfigurationChangedResumed(Configuration configuration) {
        super.onConfigurationChangedResumed(configuration);
        // Triggers updateViews again so the view state is refreshed after a configuration change.
        notifyModelChanged();
    }

    @Override
    public boolean shouldShowDrawerToggle() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Requires arguments built by newInstance; without them getArguments() is null and this
        // throws.
        product = getArguments().getParcelable(ARG_PRODUCT);
        popCallerOnSuccess = getArguments().getBoolean(POP_CALLER_ON_SUCCESS);

        // The view model is scoped to the activity, so it is shared with other fragments of that
        // activity. If there is no activity it stays null, and onSubmit would fail when recording
        // the page view.
        if (getActivity() != null) {
            shopProductQAViewModel = new ViewModelProvider(getActivity(), viewModelFactory)
                    .get(ShopProductReviewQAViewModel.class);
        }
        // Limits only the "chars left" counter. Longer text is not blocked here, and the count
        // goes negative once the limit is exceeded.
        maxQuestionLength = getResources().getInteger(R.integer.max_question_length);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clear all menu items
        menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shop_product_qa_ask_question, container, false);

        productHeader = view.findViewById(R.id.ask_question_header);
        submitButton = view.findViewById(R.id.submit_button);
        askQuestionEditText = view.findViewById(R.id.ask_question_edt);
        nicknameEditText = view.findViewById(R.id.user_nick_name_edt);
        emailAddressEditText = view.findViewById(R.id.user_email_address_edt);
        emailLayout = view.findViewById(R.id.input_layout_email);
        notifyMeCheckbox = view.findViewById(R.id.notify_check_box);
        questionCharsRemaining = view.findViewById(R.id.ask_question_chars_remaining);
        guidelines = view.findViewById(R.id.guidelines);

        if(submitButton!= null)
            submitButton.setOnClickListener(v -> onSubmit());
        if(nicknameEditText!= null)
            nicknameEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Every required field re-runs the full validation, so the submit button
                    // tracks all three fields on each keystroke.
                    onRequiredFieldChanged();
                }

                @Override
                public void afterTextChanged(final Editable s) {
                }
            });

        if(askQuestionEditText!=null)
            askQuestionEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    onQuestionChanged();
                    onRequiredFieldChanged();
                }

                @Override
                public void afterTextChanged(final Editable s) {
                }
            });


        if(emailAddressEditText!= null) {
            emailAddressEditText.setOnFocusChangeListener((v, hasFocus) -> onEmailFocusChange(hasFocus));

            emailAddressEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    onEmailChanged();
                    onRequiredFieldChanged();
                }

                @Override
                public void afterTextChanged(final Editable s) {
                }
            });
        }

        // These views are used without null checks, unlike the listener setup above, so the layout
        // must contain them.
        productHeader.setProduct(product);
        // Starts disabled; it is enabled only through onRequiredFieldChanged once
        // requiredFieldsValid passes.
        submitButton.setEnabled(false);
        notifyMeCheckbox.setTypeface(ResourcesCompat.getFont(view.getContext(), R.font.lowes_icons));
        // Shows the counter immediately, for example "N chars left" for an empty field, before any
        // typing happens.
        onQuestionChanged();

        guidelines.setOnClickListener(v -> handleGuidelinesClick(v));

        // Prefills the fields only on first creation. After recreation the restored EditText state
        // is kept, so the user's edits are not overwritten by the stored values.
        if (savedInstanceState == null) {
            final SharedPreferencesManager preferencesManager = SharedPreferencesManager.getInstance();
            String reviewsAndQAEmail = preferencesManager.getReviewsAndQaEmail();

            AccountManager accountManager = AccountManager.getInstance();
            // If we don't already have email address, and if the user is logged in, then use their account email address
            if (StringUtils.isEmpty(reviewsAndQAEmail) && accountManager.isAuthenticated()) {
                // Falls back to the account email only when no stored email exists and the user is
                // signed in.
                reviewsAndQAEmail = accountManager.getCurrentUser().getEmailAddress();
            }

            emailAddressEditText.setText(reviewsAndQAEmail);
            nicknameEditText.setText(preferencesManager.getReviewsAndQaNickname());
        }
        submitButton.getViewTreeObserver().addOnGlobalLayoutListener(submitQuestionListener);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (submitButton != null) {
            // Removes the listener in case the first layout pass never ran, so the destroyed view
            // tree does not keep a reference to it.
            submitButton.getViewTreeObserver().removeOnGlobalLayoutListener(submitQuestionListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getBaseActivity() != null) {
            getBaseActivity().setTitle(R.string.nav_category_ask_a_question);
        }
    }

    /**
     * Blocks edits while a submission is in flight and restores them after a failure. Only
     * focusability changes; the views stay enabled.
     */
    public void setFieldEditMode(final boolean modifiable) {
        askQuestionEditText.setFocusable(modifiable);
        askQuestionEditText.setFocusableInTouchMode(modifiable);

        nicknameEditText.setFocusable(modifiable);
        nicknameEditText.setFocusableInTouchMode(modifiable);

        emailAddressEditText.setFocusable(modifiable);
        emailAddressEditText.setFocusableInTouchMode(modifiable);

        notifyMeCheckbox.setFocusable(modifiable);
        notifyMeCheckbox.setFocusableInTouchMode(modifiable);
    }


    @Override
    public void updateViews() {
        // The flag is reset before popping, so a later updateViews call cannot pop a second time.
        // Once the user has left the form (no activity) there is nothing to pop.
        if (submitSucceeded && getBaseActivity() != null) {
            submitSucceeded = false;
            // Pop the fragment stack
            getBaseActivity().popBackStack(popCallerOnSuccess ? 2 : 1);
        }
    }

    private void handleGuidelinesClick(View view) {
        showHtmlPopup("https://perf.retailer.example/mobile/app/content/help/question_guidelines.html");
    }

    /**
     * Customer has entered something in the Email text field.
     */
    private void onEmailChanged() {
        // Dispel any previous error
        emailLayout.setError(null);
    }

    /**
     * Validates only when focus leaves a non-empty field, so an empty or partly typed email does
     * not show an error.
     */
    private void onEmailFocusChange(final boolean hasFocus) {
        Editable editable = emailAddressEditText.getText();
        // Validate email on change of focus from the field
        if(!hasFocus && StringUtils.isNotEmpty(editable) && !UserInputHelper.verifyUsersEmailAddress(editable)) {
            emailLayout.setError(getString(R.string.invalid_email_format));
        }
    }


    /**
     * Customer has entered something in the Question text field. Display count of remaining chars.
     */
    private void onQuestionChanged() {
        int charsLeft = maxQuestionLength - askQuestionEditText.getText().length();
        String content = getString(R.string.review_n_chars_left, charsLeft);
        questionCharsRemaining.setText(content);
    }

    /**
     * Required fields have either been entered or
     * are empty. This determines whether the customer can submit this form, or not.
     */
    private void onRequiredFieldChanged() {
        submitButton.setEnabled(requiredFieldsValid());
    }


    /**
     * User clicked the submit button.
     */
    private void onSubmit() {
        // Submission needs a ready BV configuration. Otherwise it returns before any state
        // changes, so the form stays editable.
        if (!BVConfig.isInitialized()) {
            Timber.e("Unable to proceed with submission.", BVConfig.getLastError());
            return;
        }

        if (submitInProgress) {
            Log.i(TAG, "onSubmit called while submit in progress -- ignored");
            return;
        }
        submitInProgress = true;
        setFieldEditMode(false);
        showProgressIndicator();

        shopProductQAViewModel.recordPageViewForGaugeQA();
        AnalyticsManager.getShopInstance().trackQuestion(ShopAnalytics.QuestionVar.SUBMIT_QUESTION, null);


        SharedPreferencesManager preferencesManager = SharedPreferencesManager.getInstance();

        // The trimmed email and nickname are saved before the request is sent, so they prefill the
        // next form even if the submission fails.
        String email = emailAddressEditText.getText().toString().trim();
        preferencesManager.setReviewsAndQAEmail(email);

        String nickname = nicknameEditText.getText().toString().trim();
        preferencesManager.setReviewsAndQANickname(nickname);

        String question = askQuestionEditText.getText().toString().trim();


        // The same email serves both as the contact address and for hosted authentication. The
        // callback is built from the product description and record id.
        QuestionSubmissionRequest request = new QuestionSubmissionRequest.Builder(BVConfig.CLIENT_ID,
                product.getRecordId())
                .questionSummary(question)
                .userNickname(nickname)
                .userEmail(email)
                .sendEmailAlertWhenAnswered(notifyMeCheckbox.isChecked())
                .hostedAuthenticationEmail(email)
                .hostedAuthenticationCallback(BVConfig.buildAuthenticationCallback(
                        product.getFullDescription(),
                        product.getRecordId()
                ))
                .fingerPrint(BVConfig.FINGERPRINT)
                .campaignId("android")
                .build();

        BVConversationsClient client = new BVConversationsClient();

        // The callbacks touch views and fields. They check getView() before showing the snackbar
        // and getActivity() before reading the email error's string, which throws once the user
        // has left the form; the other view accesses assume the view still exists.
        client.prepareCall(request).loadAsync(new ConversationsCallback<QuestionSubmissionResponse>() {
            @Override
            public void onSuccess(QuestionSubmissionResponse response) {
                Log.i(TAG, "onSuccess");
                hideProgressIndicator();
                if (getView() != null) {
                    Snackbar.make(getView(), R.string.question_submit_success, Snackbar.LENGTH_LONG).show();
                }
                // The pop is deferred to updateViews through notifyModelChanged, instead of
                // happening directly in the callback.
                submitSucceeded = true;
                notifyModelChanged();
            }

            @Override
            public void onFailure(BazaarException error) {

                String errorMessage = error.getMessage();
                Log.i(TAG, "onFailure: " + errorMessage);
                // Cleared only on failure, so the user can fix the input and submit again.
                submitInProgress = false;
                // If the error is due to invalid email address, show the appropriate field error
                if(StringUtils.isNotEmpty(errorMessage) && errorMessage.contains(BAZAAR_VOICE_ERROR_INVALID_EMAIL_SEARCH_STR)) {
                    if (getActivity() != null) {
                        emailLayout.setError(getString(R.string.invalid_email_format));
                    }
                }
                else {
                    showInternalServiceError();
                }
                setFieldEditMode(true);
                hideProgressIndicator();
            }
        });
    }


    private boolean requiredFieldsValid() {
        // Each value is trimmed before checking, so whitespace-only input is rejected, matching
        // the trimmed values that onSubmit sends.
        return askQuestionEditText.getText().toString().trim().length() > 0
                && UserInputHelper.verifyBazaarVoiceNickname(nicknameEditText.getText().toString().trim())
                && UserInputHelper.verifyUsersEmailAddress(emailAddressEditText.getText().toString().trim());
    }

    private void showHtmlPopup(String url) {
        Uri uri = Uri.parse(url);
        // Opens the page in a dialog tagged "dialog" on this fragment's fragment manager.
        if (uri != null) {
            WebviewDialogFragment.newInstance(uri.toString()).show(getFragmentManager(), "dialog");
        } else {
            Log.d(TAG, "Missing " + url + " URI");
        }
    }
}
