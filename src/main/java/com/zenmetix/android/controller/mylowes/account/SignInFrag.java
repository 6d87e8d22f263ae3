package com.zenmetix.android.controller.mylowes.account;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenmetix.android.R;
import com.zenmetix.android.analytics.AnalyticsManager;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.sdk.eventbus.events.authentication.MLAuthenticateEvent;
import com.zenmetix.android.sdk.model.commerce.AccountError;
import com.zenmetix.android.sdk.network.manager.AccountManager;
import com.zenmetix.android.sdk.prefs.SharedPreferencesManager;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.util.StringFormatUtil;
import com.zenmetix.android.view.DialogInformation;
import com.zenmetix.android.view.TextChangeWatcher;
import com.squareup.otto.Subscribe;

/**
 * Sign-in screen. The views and the click handlers for sign in, forgot password, sign up and
 * remember-me info are bound by SignInFrag$$ViewInjector. Those fields must stay non-private so it
 * can assign them.
 */
public class SignInFrag extends BaseFragment {

	private static final String TAG = SignInFrag.class.getSimpleName();

	// Bound by SignInFrag$$ViewInjector
	LinearLayout signInErrorLayout;
	EditText signInEmail;
	EditText signInPassword;
	CheckBox signInRememberEmail;
	Button signInBtn;
	TextView signInTitle;
	View header;
	TextView forgotPassword;
	TextView saveEmail;

	SharedPreferencesManager sharedPrefs;

	@Override
	public BackStack getBackStack() {
		return null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.sign_in_frag, null);
		ButterKnife.inject(this, view);

		header.setVisibility(View.GONE);

		forgotPassword.setTextColor(getResources().getColor(R.color.ml_orange));

		TextChangeWatcher watcher = new TextChangeWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				updateSignInButtonEnabled();
			}
		};
		// Both fields share one watcher, so editing either one re-evaluates the button.
		signInEmail.addTextChangedListener(watcher);
		signInPassword.addTextChangedListener(watcher);

		sharedPrefs = SharedPreferencesManager.getInstance();
		boolean shouldSaveEmail = sharedPrefs.shouldSaveEmail();
		// The box is set before its listener is attached, so this initial state does not write the
		// preference back.
		signInRememberEmail.setChecked(shouldSaveEmail);
		if (shouldSaveEmail) {
			// The email is prefilled from the current user only when saving email is enabled.
			signInEmail.setText(AccountManager.getInstance().getCurrentUser().getUserId());
		}
		signInRememberEmail.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Every toggle is persisted at once, not only after a successful sign-in.
				sharedPrefs.setSaveEmail(isChecked);
			}
		});

		// Needed when no email was prefilled, since no text change has fired the watcher yet.
		updateSignInButtonEnabled();

		((TextView) view.findViewById(R.id.sign_in_forgot_password)).setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

		return view;
	}

	/**
	 * Update the sign in button to be enabled based on the sign in email and
	 * sign in password EditText values
	 */
	final void updateSignInButtonEnabled() {

		// Input is trimmed, so whitespace-only input keeps the button disabled. onSignInClick
		// trims the same way before sending.
		String email = signInEmail.getText().toString().trim();
		String password = signInPassword.getText().toString().trim();

		if (email.isEmpty() || password.isEmpty()) {
			signInBtn.setEnabled(false);
		} else {
			signInBtn.setEnabled(true);
		}
	}

	/**
	 * Proceed to the sign up fragment when the sign up button is tapped
	 *
	 * @param view The view which was clicked
	 */
	public void onSignUpClick(View view) {
		activateNewFragment(MLSignUpFrag.newInstance());
	}

	/**
	 * Show the informative "About 'Remember Me'" dialog
	 *
	 * @param v The view on which this method is being invoked
	 */
	public void onRememberMeInfoClick(View v) {
		DialogInformation diRes = new DialogInformation(getActivity(),
				R.string.about_remember_me_title,
				R.string.about_remember_me_text);
		diRes.show();
	}

	/**
	 * Authenticate the user with the entered email and password.
	 *
	 * @param view The view which was clicked
	 */
	public void onSignInClick(View view) {

		dismissKeyboard();
		showProgressIndicator();

		AccountManager.getInstance().authenticate(null, signInEmail.getText().toString().trim(),
				signInPassword.getText().toString().trim());

	}

	/**
	 * onClick listener for forgot password button
	 *
	 * @param view
	 */
	public void onForgotPasswordClick(View view) {
		// The email is passed untrimmed, unlike in sign-in.
		activateNewFragment(MLForgotPasswordFrag.newInstance(signInEmail.getText().toString()));
	}

	@Subscribe
	public void authenticateSignInEvent(MLAuthenticateEvent event) {

		hideProgressIndicator();

		if (event.isError()) {

			Log.d(TAG, "Sign in error " + event.getErrorData().toString());

			AnalyticsManager.getMyLowesInstance().trackLoginFail(event);

			int responseCode = event.getResponseCode();

			// Server errors (5xx) offer a retry that re-reads both fields at retry time. Every
			// other error goes to the inline error view.
			if (responseCode >= 500) {
				showDefaultServiceDialog(new Runnable() {
					@Override
					public void run() {
						AccountManager.getInstance().authenticate(
								null,
								signInEmail.getText().toString().trim(),
								signInPassword.getText().toString().trim());
					}
				});
			} else {
				updateUnauthorizedView(responseCode, event.getErrorData());
			}
		}
	}

	/**
	 * The error layout is shown only for a positive response code. The password is cleared for
	 * every non-5xx failure either way.
	 */
	private void updateUnauthorizedView(int responseCode, AccountError error) {

		signInErrorLayout.setVisibility(View.GONE);
		if (responseCode > 0) {

			signInErrorLayout.setVisibility(View.VISIBLE);
			String infoMsg = "";

			TextView signInError = (TextView) signInErrorLayout.findViewById(R.id.sign_in_error_message);

			switch (responseCode) {
				case 401:
					int remaining = error.getAttemptsRemaining();
					// Five remaining attempts uses its own message. 0 to 4, or above 5, uses the
					// count-based string. A negative count leaves the message empty.
					if (remaining == 5) {
						infoMsg = getActivity().getResources().getString(R.string.signinerrorone);
					} else if (remaining >= 0) {
						infoMsg = StringFormatUtil.getChoiceString(R.string.sign_in_error_401, remaining);
					}
					break;

				case 403:
					infoMsg = getActivity().getResources().getString(R.string.signinerrortwo);
					break;

				// Other positive codes show the layout with an empty message.
				default:
					break;
			}

			signInError.setText(infoMsg);

		}

		// Clear the password after a failed sign-in
		signInPassword.setText("");
	}



}
