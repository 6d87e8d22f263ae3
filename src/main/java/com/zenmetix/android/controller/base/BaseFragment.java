package com.zenmetix.android.controller.base;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import com.zenmetix.android.LowesApplication;
import com.zenmetix.android.R;
import com.zenmetix.android.analytics.AnalyticsManager;
import com.zenmetix.android.analytics.Page;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.controller.root.BaseActivity;
import com.zenmetix.android.controller.root.MainActivity;
import com.zenmetix.android.controller.shop.ShopProductDetailFrag;
import com.zenmetix.android.controller.shop.ShopProductListFrameFrag;
import com.zenmetix.android.controller.util.GenericWebViewFrag;
import com.zenmetix.android.sdk.eventbus.EventBusImpl;
import com.zenmetix.android.sdk.eventbus.events.Event.EventId;
import com.zenmetix.android.sdk.eventbus.events.products.ProductRecordIDLookupEvent;
import com.zenmetix.android.sdk.network.manager.AccountManager;
import com.zenmetix.android.sdk.network.manager.BCPManager;
import com.zenmetix.android.sdk.network.util.ServiceLocator;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.util.ActionBarHelper;
import com.zenmetix.android.util.ActionBarManager;
import com.zenmetix.android.view.AccountVerificationDialog;
import com.zenmetix.android.view.ServiceErrorDialog;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base of every screen of the main activity, Java or Kotlin. A screen lives on one BackStack of a
 * tab; it is registered on the event bus from its creation to its destruction, also while a screen
 * above it keeps it detached (its @Subscribe methods get the answers of the requests it sent with
 * its {@link #eventId} and the changes made on the screens above it), sets up the shared action bar, reports its page
 * view, and navigates through the main activity.
 */
public abstract class BaseFragment extends RootFragment
        implements ActionBarManager.ActionBarListener, ActionBarHelper.ActionBarSearchListener {

    private static final String TAG = BaseFragment.class.getSimpleName();
    private static final String KEY_ACTIVATION_TAG = "BaseFragment.activationTag";
    private static final AtomicInteger TAG_COUNTER = new AtomicInteger();
    public static final int REQUEST_IMAGE_CAPTURE = 1001;
    public static final int REQUEST_IMAGE_PICK = 1002;

    /** Identifies the answers to this screen's requests on the event bus. */
    protected final EventId eventId = new EventId();

    private String activationTagName;
    private ProgressDialog indeterminateDialog;
    private String newImageFilePath;

    public EventId getEventId() {
        return eventId;
    }

    /** The arguments, created empty when the screen was made without any. */
    public Bundle getArgumentsBundle() {
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        return getArguments();
    }

    /** The stack this screen lives on; null means the stack that is current when it is opened. */
    public BackStack getBackStack() {
        return null;
    }

    /** The analytics page this screen reports when it is shown; null reports none. */
    public Page getAnalyticsPage() {
        return null;
    }

    public void onTrackPageView() {
        Page page = getAnalyticsPage();
        if (page != null) {
            AnalyticsManager.getInstance().trackPageView(page, this);
        }
    }

    /** The fragment-manager tag of this screen, unique per instance and kept across restore. */
    public String getActivationTagName() {
        if (activationTagName == null) {
            activationTagName = getClass().getSimpleName() + "-" + TAG_COUNTER.incrementAndGet();
        }
        return activationTagName;
    }

    public void setActivationTagName(String activationTagName) {
        this.activationTagName = activationTagName;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusImpl.getInstance().register(this);
        if (savedInstanceState != null && savedInstanceState.getString(KEY_ACTIVATION_TAG) != null) {
            activationTagName = savedInstanceState.getString(KEY_ACTIVATION_TAG);
            // The counter restarts with the process: move it past the restored tag's number.
            String number = activationTagName.substring(activationTagName.lastIndexOf('-') + 1);
            if (number.matches("\\d{1,9}")) {
                TAG_COUNTER.accumulateAndGet(Integer.parseInt(number), Math::max);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_ACTIVATION_TAG, getActivationTagName());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isShownScreen() && getActionBarManager() != null) {
            getActionBarManager().setCurrentListeningFragment(this);
            updateActionBarForMe();
        }
        onTrackPageView();
    }

    @Override
    public void onPause() {
        super.onPause();
        dismissIndeterminateDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusImpl.getInstance().unregister(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isResumed()) {
            onConfigurationChangedResumed(newConfig);
        }
    }

    /** A configuration change while this screen is shown. */
    public void onConfigurationChangedResumed(Configuration newConfig) {
    }

    /** Back was pressed while this screen is on top; true when the screen handled it. */
    public boolean onBackPressed() {
        return false;
    }

    /** The data this screen shows has changed elsewhere: its views are brought up to date. */
    public void notifyModelChanged() {
        updateViews();
    }

    /** Brings the views up to date with the screen's data; screens that show changing data override it. */
    public void updateViews() {
    }

    /** Whether the action bar shows the drawer toggle on this screen, rather than an up arrow. */
    public boolean shouldShowDrawerToggle() {
        return true;
    }

    public boolean isTablet() {
        return getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    // ---- activity and navigation

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    private MainActivity getMainActivity() {
        return getActivity() instanceof MainActivity ? (MainActivity) getActivity() : LowesApplication.getInstance().mainActivity;
    }

    /** Whether this is the screen the user sees: the top of the main activity's current stack. */
    public boolean isShownScreen() {
        if (getActivity() instanceof MainActivity) {
            return ((MainActivity) getActivity()).getCurrentBackStack().top() == this;
        }
        return !isHidden() && getParentFragment() == null;
    }

    public void activateNewFragment(BaseFragment fragment) {
        (getActivity() instanceof BaseActivity ? getBaseActivity() : getMainActivity()).activateNewFragment(fragment);
    }

    /** Opens a screen that reports its result to this one (see {@link #getResultHandler()}). */
    @SuppressWarnings("deprecation")
    public void activateNewFragmentForResult(BaseFragment fragment) {
        // A target fragment must sit in the same fragment manager; a child screen (inside a hub) is held apart.
        if (getParentFragment() == null) {
            fragment.setTargetFragment(this, 0);
        } else {
            fragment.resultOpener = this;
        }
        activateNewFragment(fragment);
    }

    /** Shows a dialog whose result comes back to this screen. */
    @SuppressWarnings("deprecation")
    public void showDialogFragment(DialogFragment dialogFragment) {
        dialogFragment.setTargetFragment(this, 0);
        dialogFragment.show(getParentFragmentManager(), dialogFragment.getClass().getSimpleName());
    }

    // ---- action bar

    protected ActionBarManager getActionBarManager() {
        return LowesApplication.getInstance() == null ? null : LowesApplication.getInstance().actionBarManager;
    }

    /** Default action bar: the screen's class name as an empty title; screens override. */
    @Override
    public void updateActionBarForMe() {
        ActionBarManager actionBarManager = getActionBarManager();
        actionBarManager.clear();
        actionBarManager.setCurrentListeningFragment(this);
        actionBarManager.refresh();
    }

    public void setupActionBar(String title) {
        setupActionBar(title, false);
    }

    public void setupActionBar(String title, boolean searchVisible) {
        setupActionBar(title, searchVisible, true);
    }

    /** A title in the middle of the action bar, the search icon when asked, and the home logo. */
    public void setupActionBar(String title, boolean searchVisible, boolean homeVisible) {
        ActionBarManager actionBarManager = getActionBarManager();
        actionBarManager.clear();
        actionBarManager.setCurrentListeningFragment(this);
        actionBarManager.setTitle(title);
        actionBarManager.setMiddleView(ActionBarManager.MiddleView.TITLE);
        actionBarManager.setMenuItemSearchVisible(searchVisible);
        actionBarManager.getActionBar().setDisplayShowHomeEnabled(homeVisible);
        actionBarManager.refresh();
    }

    /** The search box in the middle of the action bar, with predictive search when both allow it. */
    protected void setupActionBarForSearch(ActionBarManager actionBarManager) {
        actionBarManager.setCurrentListeningFragment(this);
        actionBarManager.setMiddleView(ActionBarManager.MiddleView.SEARCH);
        ActionBarHelper.setupSearchField(getActivity(), this, actionBarManager,
                searchSupportsAutoComplete() && BCPManager.getInstance().isPredictiveSearchEnabled());
    }

    /** The search icon opens the search box; home goes back. */
    @Override
    public boolean onActionBarItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.ab_search) {
            ActionBarManager actionBarManager = getActionBarManager();
            setupActionBarForSearch(actionBarManager);
            actionBarManager.setMenuItemSearchVisible(false);
            actionBarManager.refresh();
            actionBarManager.setSearchFieldFocus(true, getActivity());
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        }
        return false;
    }

    public void showActionBarProgressIndicator(boolean visible) {
        showProgress(visible);
    }

    protected boolean searchSupportsAutoComplete() {
        return true;
    }

    /** A product search from the action bar opens the product list for the typed or picked term. */
    @Override
    public void onSearchStringSelected(String searchString, String predictiveText) {
        activateNewFragment(ShopProductListFrameFrag.newSearchBoxInstance(
                predictiveText != null ? predictiveText : searchString, predictiveText != null));
    }

    @Override
    public void onSearchCancelled() {
    }

    // ---- progress and dialogs

    public void showProgressIndicator() {
        showProgress(true);
    }

    public void hideProgressIndicator() {
        showProgress(false);
    }

    private void showProgress(boolean visible) {
        if (getBaseActivity() != null) {
            getBaseActivity().showProgressIndicator(visible);
        }
    }

    @SuppressWarnings("deprecation")
    public void showIndeterminateDialog(String message) {
        dismissIndeterminateDialog();
        indeterminateDialog = ProgressDialog.show(getActivity(), null, message, true, false);
    }

    public void dismissIndeterminateDialog() {
        if (indeterminateDialog != null) {
            indeterminateDialog.dismiss();
            indeterminateDialog = null;
        }
    }

    /** The service-error dialog: OK retries, cancel goes back. */
    public void showServiceDialog(final Runnable retry) {
        showServiceDialog(retry, null, null, null);
    }

    /** The service-error dialog with its own title and message; a null cancel action goes back. */
    public void showServiceDialog(final Runnable retry, final Runnable cancel, String title, String message) {
        if (getActivity() == null) {
            return;
        }
        ServiceErrorDialog.DialogResultHandler handler = new ServiceErrorDialog.DialogResultHandler() {
            @Override
            public void finishCancel() {
                if (cancel != null) {
                    cancel.run();
                } else if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }

            @Override
            public void finishOk() {
                if (retry != null) {
                    retry.run();
                }
            }
        };
        ServiceErrorDialog dialog = (title == null || message == null)
                ? new ServiceErrorDialog(getActivity(), handler)
                : new ServiceErrorDialog(getActivity(), handler, title, message);
        dialog.show();
    }

    public void showDefaultServiceDialog(Runnable retry) {
        showServiceDialog(retry);
    }

    /** Asks for the password again; the action runs once the account is verified. */
    public void showAccountVerification(final Runnable onVerified) {
        AccountVerificationDialog dialog = new AccountVerificationDialog();
        dialog.setDialogResultHandler(new AccountVerificationDialog.AccountVerificationDialogResult() {
            @Override
            public void accountVerificationCancel() {
            }

            @Override
            public void accountVerificationForgotPassword() {
            }

            @Override
            public void accountVerificationSignUp() {
            }

            @Override
            public void accountVerificationSubmit(boolean isSuccessful) {
                if (isSuccessful && onVerified != null) {
                    onVerified.run();
                }
            }
        });
        dialog.show(getParentFragmentManager(), AccountVerificationDialog.ACCOUNT_VERIFICATION);
    }

    /** Runs the action when signed in, else after the user signs in. */
    public void runAuthenticated(Runnable action) {
        if (AccountManager.getInstance().isAuthenticated()) {
            action.run();
        } else {
            showAccountVerification(action);
        }
    }

    public void showInfoMessage(int titleId, int messageId, BaseActivity.InfoLevel level) {
        showInfoMessage(getString(titleId), getString(messageId), level);
    }

    public void showInfoMessage(String title, String message, BaseActivity.InfoLevel level) {
        if (getBaseActivity() != null) {
            getBaseActivity().showInfoMessage(getActivationTagName(), title, message, level);
        }
    }

    // ---- content

    public void showHtmlContent(int titleId, String contentKey) {
        showHtmlContent(titleId, contentKey, null);
    }

    public void showHtmlContent(int titleId, String contentKey, Page page) {
        showHtmlContent(titleId, contentKey, page, false);
    }

    /**
     * Opens the page the service locator lists under the content key, in the in-app web view;
     * a modal one hides the tab bar.
     */
    public void showHtmlContent(int titleId, String contentKey, Page page, boolean isModal) {
        String url = ServiceLocator.getInstance().getUri(contentKey, "", null).toString();
        activateNewFragment(GenericWebViewFrag.newInstance(getString(titleId), url, page, isModal));
    }

    /** Opens the page in the device's browser. */
    public void showPageInHtmlBrowser(Uri uri) {
        if (uri == null) {
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, e);
        }
    }

    public void dismissKeyboard() {
        if (getActivity() != null) {
            dismissKeyboard(getActivity().getCurrentFocus() != null ? getActivity().getCurrentFocus() : getView());
        }
    }

    public void dismissKeyboard(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** A product looked up by record id opens its product page, or the service-error dialog. */
    public void handleProductRecordIDEvent(final ProductRecordIDLookupEvent event) {
        hideProgressIndicator();
        if (event.isError() || event.getData() == null) {
            showDefaultServiceDialog(null);
        } else {
            activateNewFragment(ShopProductDetailFrag.newInstance(event.getData()));
        }
    }

    /** Take a photo or pick one; the result comes to onActivityResult with the request codes above. */
    public void showFileUploadDialog() {
        new AlertDialog.Builder(getActivity())
                .setItems(new CharSequence[]{getString(R.string.take_photo), getString(R.string.choose_existing)},
                        (dialog, which) -> {
                            if (which == 0) {
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getActivity(),
                                        getActivity().getPackageName() + ".fileprovider", new File(getNewImageFilePath())));
                                startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
                            } else {
                                Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
                                startActivityForResult(intent, REQUEST_IMAGE_PICK);
                            }
                        })
                .show();
    }

    /** The file a photo taken with {@link #showFileUploadDialog()} is written to. */
    public String getNewImageFilePath() {
        if (newImageFilePath == null) {
            File dir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            newImageFilePath = new File(dir, "upload-" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
        }
        return newImageFilePath;
    }

    // ---- members of the newer screens (shop)

    /** The activity's title for this screen. */
    public void setTitle(String title) {
        if (getBaseActivity() != null) {
            getBaseActivity().setTitle(title);
        }
    }

    /** A tablet held in landscape (the layouts' tablet_landscape flag). */
    public boolean isTabletLandscape() {
        return isTablet() && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** The service-error dialog with no retry, for a failure of a service outside the service locator. */
    public void showInternalServiceError() {
        showServiceDialog(null);
    }
}
