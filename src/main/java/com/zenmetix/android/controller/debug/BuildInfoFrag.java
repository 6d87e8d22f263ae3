package com.zenmetix.android.controller.debug;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zenmetix.android.LowesApplication;
import com.zenmetix.android.R;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.controller.util.LaunchActivity;
import com.zenmetix.android.sdk.model.Store;
import com.zenmetix.android.sdk.model.mylowes.UserAccount;
import com.zenmetix.android.sdk.prefs.SharedPreferencesManager;
import com.zenmetix.android.sdk.util.DeviceManager;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.util.ActionBarManager;
import com.zenmetix.android.util.ActionBarManager.MiddleView;
import com.zenmetix.android.view.DialogOk;
import com.zenmetix.android.view.StyledButton;
import com.zenmetix.android.view.StyledEditText;
import com.zenmetix.android.view.StyledTextView;

import org.apache.commons.lang3.StringUtils;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;

/**
 * Debug screen that shows build details and lets a tester pick a service locator URL and debug
 * switches. The choices are written to the "prefs" file and only take effect after the app
 * restarts.
 */
public class BuildInfoFrag extends BaseFragment {

    private static final String TAG = BuildInfoFrag.class.getSimpleName();
    /**
     * Key for the spinner position in "prefs". It is read back in onCreateView, so renaming it
     * resets the saved choice to position 0.
     */
    private static final String SELECTED_ENVIRONMENT_POSITION_KEY = "Build Info spinner selection";

    private String[] environmentUrls;
    private String serviceLocator;

    Spinner environmentPicker;
    StyledEditText environmentEditText;
    StyledTextView versionNumberTv;
    StyledTextView googleApiTv;
    StyledTextView coremetricsAppNameTv;
    StyledTextView deviceIdTv;
    TextView loggingEnabledText;
    Switch webDebuggerSwitch;
    Switch additionalHeadersSwitch;
    StyledButton restartBtn;
    StyledButton crashAppBtn;

    public static BuildInfoFrag newInstance() {
        return new BuildInfoFrag();
    }

    public BuildInfoFrag() {
        super();
    }

    @Override
    public BackStack getBackStack() {
        return BackStack.BUILD_INFO;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v(TAG, "onCreate()");
        // Each spinner position indexes into this array, so it must have at least as many entries
        // as the spinner has items. Otherwise updateWithSelection throws
        // ArrayIndexOutOfBoundsException.
        environmentUrls = getActivity().getResources().getStringArray(R.array.environment_urls);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        Log.v(TAG, "onCreateView()");

        //inflate view
        final View view = inflater.inflate(R.layout.fragment_build_info, container, false);
        ButterKnife.inject(this, view);

        versionNumberTv.setText(DeviceManager.getApplicationVersion());
        googleApiTv.setText(getActivity().getString(R.string.android_google_api_version));
        coremetricsAppNameTv.setText(getActivity().getString(R.string.coremetrics_app_name));
        deviceIdTv.setText(DeviceManager.getDeviceId());
        // All debug settings share the private "prefs" file. Position 0 is the default when
        // nothing has been saved yet.
        final int environmentPosition = getActivity()
                .getSharedPreferences("prefs", Context.MODE_PRIVATE)
                .getInt(SELECTED_ENVIRONMENT_POSITION_KEY, 0);
        // The custom URL saved on the last restart. An empty string means none has been saved.
        serviceLocator = getActivity().getSharedPreferences("prefs",
                Context.MODE_PRIVATE).getString("service_locator_url", "");
        // Logging state comes from a string resource, not from prefs, so this screen only shows it
        // and cannot change it.
        final boolean loggingEnabled =
                Boolean.valueOf(getActivity().getString(R.string.log_enabled));
        // A saved choice wins. Before the first save, the default comes from the use_web_debugger
        // string resource.
        final boolean useWebDebugger = getActivity().getSharedPreferences("prefs",
                Context.MODE_PRIVATE).getBoolean("use_web_debugger",
                        Boolean.valueOf(getActivity().getString(R.string.use_web_debugger)));
        final boolean useAdditionalHeaders = getActivity().getSharedPreferences("prefs",
                Context.MODE_PRIVATE).getBoolean("use_additional_headers",
                        Boolean.valueOf(getActivity().getString(R.string.use_additional_headers)));

        Log.v(TAG, "current service locator array position - "
                + String.valueOf(environmentPosition));
        Log.v(TAG, "current service locator url - " + serviceLocator);
        Log.v(TAG, "use web debugger - " + String.valueOf(useWebDebugger));

        // Setting the selection here can fire onItemSelected once the listener below is attached.
        // That rewrites the edit text from environmentUrls, unless the entry is blank.
        environmentPicker.setSelection(environmentPosition);
        environmentEditText.setText(serviceLocator);
        // Puts the cursor at the end of the URL text.
        environmentEditText.setSelection(environmentEditText.length());
        loggingEnabledText.setText(Boolean.toString(loggingEnabled));
        webDebuggerSwitch.setChecked(useWebDebugger);
        additionalHeadersSwitch.setChecked(useAdditionalHeaders);

        //set listeners
        environmentPicker.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                environmentPicker.setBackgroundResource(R.drawable.blue_spinner_bg);
                // Refreshes the URL field to match the chosen spinner entry.
                updateWithSelection();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        restartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs before the dialog is shown, so data is wiped and options are saved even if
                // the user never presses OK.
                restartApp();

                DialogOk dialog = new DialogOk(getActivity(),
                        getActivity().getString(R.string.restart), getActivity()
                        .getString(R.string.need_to_restart_app),new DialogOk.DialogResultHandler() {
                    @Override
                    public void finishOk() {
                        final Intent intent = new Intent(getActivity(), LaunchActivity.class);
                        // NEW_TASK together with CLEAR_TOP starts LaunchActivity fresh.
                        // System.exit then kills the current process so the saved options are
                        // loaded again from prefs.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        System.exit(0);
                    }
                });
                dialog.show();
            }
        });

        crashAppBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Crashes on purpose, for testing crash reporting.
                throw new RuntimeException("This is a TEST Crash");
            }
        });

        view.findViewById(R.id.show_log).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activateNewFragment(ShowLogFrag.newInstance());
            }
        });
        view.findViewById(R.id.email_log).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The file gets a unique name in the public Downloads folder. Writing there
                    // can throw IOException, which is handled by the catch below.
                    File file = File.createTempFile(
                            "logcat", ".txt", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
                    // exec does not wait for logcat to finish, so the file may still be incomplete
                    // when the send intent is started.
                    Runtime.getRuntime().exec("logcat -d -v time -f " + file.getAbsolutePath());
                    startActivity(new Intent(android.content.Intent.ACTION_SEND)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"dev@acme.example"})
                            .putExtra(android.content.Intent.EXTRA_SUBJECT, "Acme logcat " + DateFormat.getDateTimeInstance().format(new Date()))
                            .setType("text/plain")
                            .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file)));
                } catch (IOException e) {
                    // Only IOException is caught here. Any other failure, such as having no app to
                    // handle ACTION_SEND, is not.
                    Toast.makeText(getActivity(), "Error sending log", Toast.LENGTH_LONG).show();
                }
            }
        });

        //set custom action bar
        updateActionBarForMe();

        return view;
    }

    @Override
    public void updateActionBarForMe() {
        // Clears the shared action bar and takes it over, with this fragment as the listener.
        ActionBarManager actionBar = ((LowesApplication) getActivity().getApplication()).actionBarManager;
        actionBar.clear();
        actionBar.setCurrentListeningFragment(this);
        actionBar.setTitle(getActivity().getString(R.string.build_info));
        actionBar.setMiddleView(MiddleView.TITLE);
        actionBar.refresh();
    }

    /**
     * updates the service locator url field depending on what is picked
     */
    final void updateWithSelection() {
        Log.v(TAG, "updateUI()");

        // A blank array entry stands for a custom URL and restores the last saved locator. Any
        // other entry replaces the text with that entry's URL.
        final int selectedPosition = environmentPicker.getSelectedItemPosition();
        if (StringUtils.isBlank(environmentUrls[selectedPosition])) {
            environmentEditText.setText(serviceLocator);
        } else {
            environmentEditText.setText(environmentUrls[selectedPosition]);
        }
    }

    /**
     * wipes the user data and saves the new locator url and debug options
     */
    final void restartApp() {
        Log.v(TAG, "restartApp()");
        // Wiping the data comes first, so the user is logged out before the new environment's
        // options are saved.
        wipeData(); //log out
        saveDebugOptions();

        Log.i(TAG, "New Service locator - " + environmentPicker.getSelectedItem());
        Log.i(TAG, "New Service Locator Url - " + environmentEditText.getText().toString());
        Log.i(TAG, "Web Debugging Enabled - "
                + String.valueOf(webDebuggerSwitch.isChecked()));
        Log.i(TAG, "Using additional request headers (dtqlws) - "
                + String.valueOf(additionalHeadersSwitch.isChecked()));
    }

    /**
     * logs the user out and clears the saved store
     */
    private void wipeData() {
        Log.v(TAG, "wipeData()");
        SharedPreferencesManager manager = SharedPreferencesManager.getInstance();
        // Clears the saved store and account, marks the user as logged out, and sets the
        // application's count back to 0.
        manager.setStore((Store) null);
        manager.setUserAccount((UserAccount) null);
        manager.setLoggedIn(false);
        LowesApplication.getInstance().setCartItemCount(0);
    }

    private void saveDebugOptions() {
        Log.v(TAG, "saveDebugOptions()");
        final String serviceLocatorUrl = environmentEditText.getText().toString();
        final SharedPreferences prefs = getActivity().getSharedPreferences("prefs",
                Context.MODE_PRIVATE);
        final Editor editor = prefs.edit();
        // Saves whatever text is in the field, even if it was typed by hand and does not match the
        // spinner entry.
        editor.putString("service_locator_url", serviceLocatorUrl);
        editor.putInt(SELECTED_ENVIRONMENT_POSITION_KEY, environmentPicker.getSelectedItemPosition());
        editor.putBoolean("use_web_debugger", webDebuggerSwitch.isChecked());
        editor.putBoolean("use_additional_headers", additionalHeadersSwitch.isChecked());
        // commit writes synchronously. That matters because restarting calls System.exit, and an
        // asynchronous apply might not finish before the process is killed.
        editor.commit();
    }
}
