package com.zenmetix.android.analytics;

import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.sdk.model.HomeBanner;

import java.util.List;

/**
 * Wraps each public tracking call so any exception goes to handleException instead of reaching the
 * caller.
 */
public class CampaignAnalytics$$HandleAllExceptions extends CampaignAnalytics {
  @Override public void homeLandingBannerListImpression(List<HomeBanner> bannersList, BaseFragment baseFragment, boolean force) {
    try {
      super.homeLandingBannerListImpression(bannersList, baseFragment, force);
    } catch(Exception e) {
      this.handleException(e);
    }
  }

  @Override public void trackBannerClick(HomeBanner selectedBanner, BaseFragment baseFragment) {
    try {
      super.trackBannerClick(selectedBanner, baseFragment);
    } catch(Exception e) {
      this.handleException(e);
    }
  }
}
