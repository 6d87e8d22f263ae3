package com.zenmetix.android.controller.weeklyad;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.toolbox.NetworkImageView;
import com.zenmetix.android.LowesApplication;
import com.zenmetix.android.R;
import com.zenmetix.android.analytics.Page;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.base.ViewPagerFrag;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.controller.root.BaseActivity.InfoLevel;
import com.zenmetix.android.controller.root.MainActivity;
import com.zenmetix.android.controller.shop.ShopCategoryListFrag;
import com.zenmetix.android.controller.storelocator.StoreFindFrag;
import com.zenmetix.android.sdk.eventbus.events.authentication.MLAuthenticateEvent;
import com.zenmetix.android.sdk.eventbus.events.authentication.MLRegistrationEvent;
import com.zenmetix.android.sdk.eventbus.events.authentication.MLSignOutEvent;
import com.zenmetix.android.sdk.eventbus.events.business.BCPPopulatedEvent;
import com.zenmetix.android.sdk.eventbus.events.store.CurrentStoreLoadedEvent;
import com.zenmetix.android.sdk.eventbus.events.weeklyad.WeeklyAdSubscriptionEvent;
import com.zenmetix.android.sdk.eventbus.events.weeklyad.WeeklyAdsEvent;
import com.zenmetix.android.sdk.model.mylowes.UserAccount;
import com.zenmetix.android.sdk.model.weeklyad.WeeklyAd;
import com.zenmetix.android.sdk.network.manager.AccountManager;
import com.zenmetix.android.sdk.network.manager.BCPManager;
import com.zenmetix.android.sdk.network.manager.StoreManager;
import com.zenmetix.android.sdk.network.manager.WeeklyAdManager;
import com.zenmetix.android.sdk.network.util.NetworkManager;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.util.ActionBarManager;
import com.zenmetix.android.util.ActionBarManager.MiddleView;
import com.zenmetix.android.view.DialogOkCancel;
import com.zenmetix.android.view.StyledEditText;
import com.zenmetix.android.view.StyledTextView;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

/**
 * Landing screen for the weekly ad tab. It shows the current store's ads in a pager, or a "no ads"
 * view when the list is empty, and takes an email address for ad subscriptions.
 */
public class WeeklyAdsLandingFragment extends BaseFragment {
    private static final String TAG = WeeklyAdsLandingFragment.class.getSimpleName();

    @InjectView(R.id.no_ads_available) View noAdsAvailable;
    @InjectView(R.id.email_address_text) StyledEditText emailAddressText;
    @InjectView(R.id.custom_address_error) StyledTextView addressError;
    @InjectView(R.id.weekly_ad_pager_container)FrameLayout weeklyAdPagerContainer;

    String currentStoreId = "";
    String currentStoreName = "";
    Boolean storeChanged = false;

    ArrayList<WeeklyAd> weeklyAds = new ArrayList<WeeklyAd>();
    WeeklyAdPagerFrag weeklyAdPagerFrag = new WeeklyAdPagerFrag();

    boolean adsLoaded = false;

    public static BaseFragment newInstance() {
        return new WeeklyAdsLandingFragment();
    }

    @Override
    public BackStack getBackStack() {
        return BackStack.WEEKLY_AD;
    }

    @Override
    public Page getAnalyticsPage() {
        return Page.weeklyAdLanding;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.weekly_ad_landing, null);
        ButterKnife.inject(this, view);

        // set store name
        TextView txtTitle = (TextView) ButterKnife.findById(view, R.id.store_name_text);
        // The title is set from the current store at inflate time. It is not updated in onStart
        // when the store changes.
        txtTitle.setText(StoreManager.getInstance().getCurrentStore().getStoreName());

        updateLayout();
        updateActionBarForMe();
        
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // fetch weekly ads (and display loading progress) when the current store changed
        String newStoreId = StoreManager.getInstance().getCurrentStore().getStoreId();
        String newStoreName = StoreManager.getInstance().getCurrentStore().getStoreName();

        // Ads are fetched only when the store id differs from the last one seen. The first start
        // always fetches because currentStoreId begins as "". Returning to the screen for the same
        // store reuses the ads already loaded.
        if (!currentStoreId.equals(newStoreId)) {
            if (!currentStoreId.equals(""))
                storeChanged.booleanValue();
            currentStoreId = newStoreId;
            currentStoreName = newStoreName;
            // After a fetch starts, storeChanged is reset. It is set to true again only when the
            // user taps the change-store area.
            storeChanged = false;
            loadAds();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        UserAccount currentUser = AccountManager.getInstance().getCurrentUser();
        if (currentUser != null) {
            // A signed-in user's id fills the address field on every resume, replacing any text
            // typed earlier.
            emailAddressText.setText(currentUser.getUserId());
        }
    }

    @OnClick(R.id.subscribe_button)
    public void onSubscribeClick(View va) {
        // kick off subscription
        String address = emailAddressText.getText().toString();
        dismissKeyboard(va);
        clearSignupError();
        showActionBarProgressIndicator(true);
        WeeklyAdManager.getInstance().subscribe(eventId, address);
    }

    @Subscribe
    public void onSubscription(WeeklyAdSubscriptionEvent event) {
        // Bus events for other requests are ignored. Only responses tagged with this fragment's
        // eventId are handled.
        if (event.doesNotMatch(eventId)) return;
        showActionBarProgressIndicator(false);

        if (event.isError()) {
                // HTTP 400 marks the address field and shows its inline error. Any other error
                // code gets only a generic message.
                switch (event.getResponseCode()) {
                    case 400:
                        emailAddressText.setError(true);
                        addressError.setVisibility(View.VISIBLE);
                        showInfoMessage(R.string.error_code_400_header,
                                R.string.error_code_400_content,
                                InfoLevel.Error);
                        break;
                    default:
                        showInfoMessage(R.string.common_error,
                                R.string.subscription_error, InfoLevel.Error);
                }
        } else {
            clearSignupError();
            showInfoMessage(getString(R.string.subscription_post_title),
                    getString(R.string.subscription_confirmed_content,
                            emailAddressText.getText()), InfoLevel.Success);
        }
    }

    public void clearSignupError() {
        emailAddressText.setError(false);
        addressError.setVisibility(View.GONE);
    }

    final void loadAds() {
        showProgressIndicator();
        WeeklyAdManager.getInstance().fetchWeeklyAds(eventId, currentStoreId);
    }
  
    @Subscribe
    public void registrationEvent(MLRegistrationEvent re) {
        if (!re.isError()) {
            // Whitespace-only ids are trimmed to empty and skipped, so the field keeps its current
            // text.
            String unitName = StringUtils.trimToEmpty(re.getData().getUserId());
            if (StringUtils.isNotEmpty(unitName))
                this.emailAddressText.setText(unitName);
        }
    }

    @Subscribe
    public void onAuthenticate(MLAuthenticateEvent ae) {
        if (!ae.isError()) {
            String unitName = StringUtils.trimToEmpty(ae.getData().getUserId());
            if (StringUtils.isNotEmpty(unitName))
                this.emailAddressText.setText(unitName);
        }
    }
    
    @Subscribe
    public void signOutEvent(MLSignOutEvent se) {
        this.emailAddressText.setText("");
    }
    
    @Subscribe
    public void onWeeklyAdsLoaded(WeeklyAdsEvent event) {
        // Like onSubscription, this ignores results fetched for other event ids.
        if (event.doesNotMatch(eventId)) return;
        hideProgressIndicator();
        
        if (event.isError()) {
            Log.w(TAG, "Error loading ads " + event.getErrorData().toString());
            DialogOkCancel diag = new DialogOkCancel(getActivity(), 
                    R.string.common_error, 
                    R.string.weekly_ad_loading_error, 
                    new DialogOkCancel.DialogResultHandler() {
                        @Override
                        public void finishOk() {
                            // Retry runs the same fetch for currentStoreId and shows the progress
                            // indicator again.
                            loadAds();
                        }
    
                        @Override
                        public void finishCancel() {
                            // Cancelling still counts as loaded. updateLayout then shows "no ads"
                            // when there were no earlier results.
                            adsLoaded = true;
                            updateLayout();
                        }
                    });
            diag.setOkButtonText(getString(R.string.retry));
            diag.show();
        } else { // we got ads
            adsLoaded = true;
            // The contents are replaced, not appended, so a reload for a new store drops the
            // previous store's ads.
            weeklyAds.clear();
            weeklyAds.addAll(event.getData());
            weeklyAdPagerFrag.notifyDataSetChanged();

            updateLayout();
            
            if (weeklyAds.size() != 0 && weeklyAds.size() != 1) {
                StringBuilder ba = new StringBuilder();
                for (WeeklyAd ad : weeklyAds) {
                    ba.append(ad.getPromotionId() + ",");
                }
            }
            Log.v(TAG, "onWeeklyAdsLoaded " + weeklyAds.size());
        }
    }
        
    public static class WeeklyAdPagerFrag extends ViewPagerFrag<WeeklyAd> {
        @Override
        public ViewGroup instantiateViewGroup(int position, final WeeklyAd ad) {
            OnClickListener viewCatalogListener = new OnClickListener() {
                @Override
                public void onClick(View va) {
                    // Guides open the catalog detail screen directly. Other ads open the catalog
                    // list.
                    if (ad.isGuide()) {
                        activateNewFragment(WeeklyAdsCatalogDetailFragment.newInstance(ad));
                        return;
                    } else {
                        activateNewFragment(WeeklyAdsCatalogFragment.newInstance(ad));
                    }
                }
            };
            
            ViewGroup container = (ViewGroup) inflater.inflate(R.layout.weekly_ad_medium_container, null);
            
            NetworkImageView ad_image = (NetworkImageView)ButterKnife.findById(container, R.id.ad_image);
            ad_image.setImageUrl(ad.getImageUrl(), NetworkManager.getImageLoader());
            ad_image.setOnClickListener(viewCatalogListener);

            TextView ad_date = (TextView)ButterKnife.findById(container, R.id.ad_date);
            View ad_departments = container.findViewById(R.id.view_departments);
            ad_departments.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View va) {
                    activateNewFragment(WeeklyAdsDepartmentsFragment.newInstance(ad));
                }
            });

            TextView view_weekly_ad = (TextView)ButterKnife.findById(container, R.id.view_weekly_ad);
            view_weekly_ad.setOnClickListener(viewCatalogListener);

            // Guides have no validity dates or department list, so those views are hidden. The
            // visibility is set on both branches to cover each case.
            if (ad.isGuide()) {
                view_weekly_ad.setText(getString(R.string.view_guide));
                ad_date.setVisibility(View.GONE);
                ad_departments.setVisibility(View.GONE);
            }
            else {
                view_weekly_ad.setText(getString(R.string.view_weekly_ad));
                ad_date.setVisibility(View.VISIBLE);
                ad_departments.setVisibility(View.VISIBLE);
                ad_date.setTypeface(null, Typeface.NORMAL);
                ad_date.setText(new PricesValidBuilder(ad));
            }
            
            return container;
        }
    }


    /**
     * Updates the view to show either "no ads available" text OR the ad pager,
     * based on whether we have ads/ads loaded.
     */
    final void updateLayout() {
        // Until a load succeeds or the user cancels the error dialog, neither the "no ads" view
        // nor the pager is shown. This keeps an empty list from being shown as "no ads" while the
        // request is still running.
        if (!adsLoaded) return; // wait for the load to complete
        
        if (weeklyAds.isEmpty()) {
            // hide the ad pager -- fix size
            this.noAdsAvailable.setVisibility(View.VISIBLE);
            // A weight of 0 with WRAP_CONTENT collapses the pager container so that the "no ads"
            // view takes the space.
            this.weeklyAdPagerContainer.setLayoutParams(
                    new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 
                            LinearLayout.LayoutParams.WRAP_CONTENT, 0));
            // The pager is removed only if it is attached. Removing a fragment that was never
            // added is skipped.
            if (weeklyAdPagerFrag.isAdded())
                getChildFragmentManager().beginTransaction().
                        remove(weeklyAdPagerFrag).commit();
        }
        else {
            // show ad pager
            this.noAdsAvailable.setVisibility(View.GONE);
            // The pager is given the shared weeklyAds list itself, not a copy. Later clear/addAll
            // calls on that list change what the pager shows. A view made anew (the screen brought
            // back) finds the pager still added, with its adapter; it shows in the new view.
            if (!weeklyAdPagerFrag.isAdded()) {
                weeklyAdPagerFrag.setData(weeklyAds);
                getChildFragmentManager().beginTransaction()
                        .add(R.id.weekly_ad_pager_container, weeklyAdPagerFrag).commit();
            }
        }
    }

    @Subscribe
    public void onCurrentStoreLoadedEvent(CurrentStoreLoadedEvent event) {
        // If the weekly ad stack is the current one and deeper than its root, the tab is reset.
        // Otherwise the weekly ad stack is cleared: also when this screen is shown (the store finder
        // closed before the store was set), so that it starts again with the new store's ads.
        if (((MainActivity)getActivity()).getCurrentBackStack().equals(BackStack.WEEKLY_AD)
                && ((MainActivity)getActivity()).getCurrentBackStack().size() > 1) {
            ((MainActivity)getActivity()).resetCurrentTab();
        } else {
            ((MainActivity)getActivity()).clearBackStack(BackStack.WEEKLY_AD);
        }
    }

    @OnClick(R.id.store_header_change)
    public void onChangeStore(View v) {
        // This flag is set before the modal store finder opens. onStart compares store ids when
        // the screen comes back.
        storeChanged = true;
        activateNewFragment(StoreFindFrag.newModalInstance());
    }

    @OnClick(R.id.shop_all_btn)
    public void onShopAllDepartments(View v) {
        MainActivity main = LowesApplication.getInstance().mainActivity;
        main.clearBackStack(BackStack.SHOP);
        main.activateFragmentAsTabRoot(ShopCategoryListFrag.newInstance());
    }

    @Override
    public void updateActionBarForMe() {
        LowesApplication lowesApp = (LowesApplication) getActivity().getApplication();
        ActionBarManager actionBarManager = lowesApp.actionBarManager;

        actionBarManager.clear();
        actionBarManager.setCurrentListeningFragment(this);
        actionBarManager.setTitle(getString(R.string.weekly_ad_tab));
        actionBarManager.setMiddleView(MiddleView.TITLE);
        actionBarManager.refresh();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The indicator is hidden on stop, so a fetch still running does not leave it showing. Its
        // result can still arrive through the bus.
        hideProgressIndicator();
    }

    @Subscribe
    public void onBCPPopulated(BCPPopulatedEvent event) {
        // When weekly ads are turned off, the user is moved from this tab to HOME before its stack
        // is cleared. Clearing happens even if the tab was not current.
        if (!BCPManager.getInstance().weeklyAdsEnabled()) {
            MainActivity activity = (MainActivity) getActivity();
            if (activity.getCurrentBackStack() == BackStack.WEEKLY_AD) {
                activity.switchToBackStack(BackStack.HOME);
            }
            activity.clearBackStack(BackStack.WEEKLY_AD);
        }
    }
}
