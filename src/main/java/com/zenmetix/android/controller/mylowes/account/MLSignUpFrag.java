package com.zenmetix.android.controller.mylowes.account;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenmetix.android.LowesApplication;
import com.zenmetix.android.R;
import com.zenmetix.android.analytics.AnalyticsManager;
import com.zenmetix.android.analytics.Page;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.sdk.eventbus.events.authentication.MLRegistrationEvent;
import com.zenmetix.android.sdk.model.commerce.AccountError;
import com.zenmetix.android.sdk.network.manager.AccountManager;
import com.zenmetix.android.sdk.prefs.SharedPreferencesManager;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.view.DialogInformation;
import com.zenmetix.android.view.StyledEditText;
import com.zenmetix.android.view.StyledTextView;
import com.zenmetix.android.view.TextChangeWatcher;
import com.squareup.otto.Subscribe;

import org.apache.commons.lang3.StringUtils;

import java.util.List;

/**
 * Sign-up form. The create button stays disabled until the terms box is checked and all five text
 * fields are non-blank. Registration then runs only if the two password fields match exactly. The
 * result arrives through registrationEvent.
 */
public class MLSignUpFrag extends BaseFragment implements OnClickListener {

	static final String TAG = MLSignUpFrag.class.getSimpleName();

	View mView;
	private ProgressBar mProgressBar;

	private EditText mFirstName;
	private TextView mFirstNameError;
	private EditText mLastName;
	private TextView mLastNameError;
	private EditText mEmail;
	private TextView mEmailError;
	StyledEditText mEditPassword;
	EditText mPasswordConfirm;
	TextView mPasswordError;
	StyledTextView mPasswordError2;
	private LinearLayout mPasswordRules;
	private CheckBox mCheckBoxTerms;

	private Button mCreateAccountButton;
	LinearLayout mWhiteSpace;

	private CheckBox rememberMe;

	public static MLSignUpFrag newInstance() {
		MLSignUpFrag signUpFrag = new MLSignUpFrag();
		return signUpFrag;
	}

	@Override
	public BackStack getBackStack() {
		return BackStack.MY_LOWES;
	}

	/** Left once the user is signed up (so signed in), the sign-in form beneath goes too, as a sign-in removes it. */
	@Override
	public boolean onBackPressed() {
		if (AccountManager.getInstance().isAuthenticated()) {
			LowesApplication.getInstance().mainActivity.clearBackStack(BackStack.MY_LOWES);
		}
		return false;
	}

	@Override
	public Page getAnalyticsPage() {
		return Page.mylowesSignUp;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		Log.v(TAG, "onCreateView()");

		// The view is kept in mView because the layout listener below reads its window frame and
		// root height on every pass.
		mView = inflater.inflate(R.layout.signup_frag, container, false);

		mProgressBar = (ProgressBar) mView.findViewById(R.id.spinning_progress);
		mFirstName = (EditText) mView.findViewById(R.id.first_name);
		mFirstNameError = (TextView) mView.findViewById(R.id.first_name_error);

		mLastName = (EditText) mView.findViewById(R.id.last_name);
		mLastNameError = (TextView) mView.findViewById(R.id.last_name_error);

		mEmail = (EditText) mView.findViewById(R.id.email_address);
		mEmailError = (TextView) mView.findViewById(R.id.email_error);

		mEditPassword = (StyledEditText) mView.findViewById(R.id.password_edit);
		mPasswordConfirm = (EditText) mView.findViewById(R.id.password_confirm);

		mPasswordError = (TextView) mView.findViewById(R.id.password_error);
		mPasswordError2 = (StyledTextView) mView.findViewById(R.id.password_error_2);

		mPasswordRules = (LinearLayout) mView.findViewById(R.id.password_rules);
		mCheckBoxTerms = (CheckBox) mView.findViewById(R.id.cb_terms);

		mCreateAccountButton = (Button) mView.findViewById(R.id.button_create);
		mWhiteSpace = (LinearLayout) mView.findViewById(R.id.white_space);

		rememberMe = (CheckBox) mView.findViewById(R.id.remember_me);

		mProgressBar.setVisibility(View.GONE);

		TextChangeWatcher watcher = new TextChangeWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				updateButtonCreateEnabled();
			}
		};
		mFirstName.addTextChangedListener(watcher);
		mLastName.addTextChangedListener(watcher);
		mEmail.addTextChangedListener(watcher);

		// This watcher differs from the shared one: any edit to the password clears the
		// server-side password error before the button state is re-checked.
		mEditPassword.addTextChangedListener(new TextChangeWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				mEditPassword.setError(false);
				mPasswordError2.setVisibility(View.GONE);
				updateButtonCreateEnabled();
			}
		});

		mPasswordConfirm.addTextChangedListener(watcher);
		// Terms gates two things, remember-me and the create button, so both are refreshed on
		// every tap.
		mCheckBoxTerms.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				updateSaveEmailCheckboxEnabled();
				updateButtonCreateEnabled();
			}
		});

		mCreateAccountButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Compares the raw text, not trimmed. "abc" and "abc " count as a mismatch and
				// registration does not start.
				if (!mEditPassword.getText().toString().equals(mPasswordConfirm.getText().toString())) {
					mPasswordError.setVisibility(View.VISIBLE);
				} else {
					mPasswordError.setVisibility(View.GONE);
					beginRegistration();
				}
			}
		});

		mView.findViewById(R.id.terms_of_use).setOnClickListener(this);
		mView.findViewById(R.id.terms_of_use_text).setOnClickListener(this);
		mView.findViewById(R.id.privacy_and_security_info).setOnClickListener(this);


		// Sizes the 'filling' whitespace to the soft keyboard's height and
		// shows it only while the soft keyboard is open
		mView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				Rect r = new Rect();
				mView.getWindowVisibleDisplayFrame(r);
				int screenHeight = mView.getRootView().getHeight();
				// The keyboard height is the root height minus the visible frame. Example: root
				// 1920, frame top 0 and bottom 1100 gives 820, so the whitespace is shown at 820
				// px. Any value of 100 or less is taken as keyboard closed.
				int keypadHeight = screenHeight - (r.bottom - r.top);
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mWhiteSpace.getLayoutParams();
				// The height is written even when the view ends up hidden, so the next reopen
				// starts from the last measured value.
				params.height = keypadHeight;
				if (keypadHeight > 100) {
					Log.d(TAG, "Keyboard is open");
					mWhiteSpace.setVisibility(View.VISIBLE);
				} else {
					Log.d(TAG, "Keyboard is close");
					mWhiteSpace.setVisibility(View.GONE);
				}
			}
		});

		// The action bar is set only when this fragment is top-level, not nested in a parent
		// fragment.
		if (getParentFragment() == null) {
			setupActionBar("Sign Up");
		}

		return mView;
	}

	/**
	 * Also used as the retry action of the service dialog, so a retry re-reads every field and the
	 * remember-me box at that moment.
	 */
	final void beginRegistration() {
		dismissKeyboard();
		// The save-email preference is written before the server answers, so it holds even if
		// registration fails.
		SharedPreferencesManager.getInstance().setSaveEmail(rememberMe.isChecked());
		Log.v(TAG, "beginRegistration " + SharedPreferencesManager.getInstance().shouldSaveEmail());
		mFirstNameError.setVisibility(View.GONE);
		mLastNameError.setVisibility(View.GONE);
		mEmailError.setVisibility(View.GONE);
		// Earlier per-field errors are cleared here, so only the errors from the next response are
		// shown.
		mPasswordRules.setBackgroundResource(R.color.button_rules_rounded);
		mProgressBar.setVisibility(View.VISIBLE);

		AccountManager.getInstance().performRegistration(
				null,
				mEmail.getText().toString(),
				mEditPassword.getText().toString(),
				mPasswordConfirm.getText().toString(),
				mFirstName.getText().toString(),
				mLastName.getText().toString()
		);
	}

	/**
	 * Handles the bus result of performRegistration. The spinner is hidden for every outcome.
	 */
	@Subscribe
	public void registrationEvent(MLRegistrationEvent event) {

		mProgressBar.setVisibility(View.GONE);

		if (event.isError()) {

			AnalyticsManager.getMyLowesInstance().trackRegistrationFail(event);

			AccountError errorData = event.getErrorData();

			switch(event.getResponseCode()) {

				case 400:

					String title = getString(R.string.err_ml_reg_400_title);
					String message = getString(R.string.err_ml_reg_400_message);

					// Server parameter names map onto field error labels. "password" and
					// "passwordVerify" both mark the one password field, and unknown names are
					// ignored.
					List<String> params = errorData.getInvalidParams();
					for (String param : params) {
						if (param.equals("firstName")) {
							mFirstNameError.setVisibility(View.VISIBLE);
						} else if (param.equals("lastName")) {
							mLastNameError.setVisibility(View.VISIBLE);
						} else if (param.equals("password") || param.equals("passwordVerify")) {
							mEditPassword.setError(true);
							mPasswordError2.setVisibility(View.VISIBLE);
						} else if (param.equals("userId")) {
							mEmailError.setVisibility(View.VISIBLE);
						}
					}

					DialogInformation diBad = new DialogInformation(getActivity(),
							title, message);
					diBad.show();
					break;

				case 409:

					String email = getString(R.string.err_ml_reg_400_title);
					String reg = "An account for this email already exists. Please try again.";

					DialogInformation diRetry = new DialogInformation(getActivity(), email, reg);
					diRetry.show();
					break;

				// Any code other than 400 or 409 offers a retry that runs the whole registration
				// again.
				default:

					showDefaultServiceDialog(new Runnable() {
						@Override
						public void run() {
							beginRegistration();
						}
					});
					break;
			}

		} else {

			AnalyticsManager.getMyLowesInstance().trackRegistrationSuccess();

			mProgressBar.setVisibility(View.GONE);
			// On success the form is left first and then the menu is refreshed to show the
			// signed-in state.
			getActivity().onBackPressed();
			LowesApplication.getInstance().mainActivity.refreshMLMenu();
		}  // end registration success
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.terms_of_use:
			case R.id.terms_of_use_text:
				showHtmlContent(R.string.terms_of_use, "termsOfUse");
				break;

			case R.id.privacy_and_security_info:
				showHtmlContent(R.string.privacy_and_security_info, "privacyAndSecurityInfo");
				break;
		}
	}

	final void updateButtonCreateEnabled() {
		mCreateAccountButton.setEnabled((mCheckBoxTerms.isChecked()
				&& StringUtils.isNotBlank(mFirstName.getText().toString())
				&& StringUtils.isNotBlank(mLastName.getText().toString())
				&& StringUtils.isNotBlank(mEmail.getText().toString())
				&& StringUtils.isNotBlank(mEditPassword.getText().toString())
				&& StringUtils.isNotBlank(mPasswordConfirm.getText().toString())));
	}

	/**
	 * Remember-me can only be toggled while terms is checked. Unchecking terms also clears it, so
	 * it is never left checked while unclickable.
	 */
	final void updateSaveEmailCheckboxEnabled() {
		rememberMe.setClickable(mCheckBoxTerms.isChecked());
		if (!mCheckBoxTerms.isChecked() && rememberMe.isChecked()) {
			rememberMe.setChecked(false);
		}
	}


}
