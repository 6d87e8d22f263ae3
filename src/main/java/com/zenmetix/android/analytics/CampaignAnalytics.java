package com.zenmetix.android.analytics;

import com.adobe.mobile.Analytics;
import com.zenmetix.android.analytics.pageview.GeneralVariables;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.sdk.model.HomeBanner;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.handle_all_exceptions.HandleAllExceptions;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Banner impressions and clicks are sent to the analytics library; impressions are deduplicated by
 * banner id across calls.
 */
@HandleAllExceptions
public class CampaignAnalytics extends AnalyticsManager {

    private static final String TAG = CampaignAnalytics.class.getSimpleName();

    /**
     * Ids seen on the previous impression call; empty at first, so every banner is tracked once.
     */
    private Set<String> bannersID = Collections.emptySet();

    public void homeLandingBannerListImpression(final List<HomeBanner> bannersList, final BaseFragment baseFragment, boolean force) {
        for (HomeBanner banner : bannersList) {
            // Only banners new since the previous list are reported unless force is set; duplicate
            // ids within one list are each reported.
            if (force || !bannersID.contains(banner.getId()))
                trackBanner(banner, CampaignAnalytics.CampaignCounterVar.internal_campaign_impression.name(), baseFragment);
        }
        // Replaced, not merged: a banner absent from this list counts as new if it returns later.
        bannersID = convertBannersList(bannersList);
    }

    private Set<String> convertBannersList(List<HomeBanner> bannersList) {
        Set<String> set = new HashSet<String>();
        for (HomeBanner banner : bannersList) {
            set.add(banner.getId());
        }
        return set;
    }

    private void trackBanner(HomeBanner banner, String counter, final BaseFragment baseFragment) {
        final GeneralVariables vars = new GeneralVariables("hp",
                Page.homepage.pageNameBuilder.build(Page.homepage, baseFragment));
        // Without "cm_sp" the campaign value falls back to zone and title.
        final String cmsLandingNumber = banner.getHomeBannerPropertyValue("cm_sp");
        if (cmsLandingNumber == null) {
            vars.put(CampaignAnalytics.CampaignCounterVar.internal_campaign.name(), handleInvalidCmsp(banner));
        } else vars.put(CampaignAnalytics.CampaignCounterVar.internal_campaign.name(), handleCmspString(cmsLandingNumber, banner));
        vars.put(counter, 1);
        Analytics.trackAction(counter, vars);
    }

    private String handleBannerCmspMatch(Matcher matcher) {
        if (matcher.matches()) {
            StringBuilder stringBuilder = new StringBuilder();
            // Output reorders groups as zone:first:third, plus :fourth for the four-group form.
            stringBuilder.append(matcher.group(2)+":");
            stringBuilder.append(matcher.group(1)+":");
            stringBuilder.append(matcher.group(3));
            // groupCount reflects the pattern, so the fourth part is appended only for the
            // four-group regex.
            if (matcher.groupCount() > 3) {
                stringBuilder.append(":"+matcher.group(4));
            }
            return stringBuilder.toString();
        } else {
            Log.w(TAG, "Error with regex regarding cmsp from facade banner list call");
        }
        // Empty string is returned when the text does not match the pattern.
        return "";
    }

    private String handleCmspString(final String cmspString, HomeBanner banner) {
        final String FOUR_GROUPS_REGEX = "([\\w]+)-_-Home\\|Zone_([(\\w)]+)-_-([\\w]+)\\|([\\w]+)";
        final String THREE_GROUPS_REGEX = "([\\w]+)-_-Home\\|Zone_([(\\w)]+)-_-([\\w]+)";
        // The four-group pattern is tried first because it is the longer match; the three-group
        // one would fail on its trailing part anyway.
        if (cmspString.matches(FOUR_GROUPS_REGEX)) {
            final Pattern cmspPattern = Pattern
                    .compile(FOUR_GROUPS_REGEX);
            final Matcher cmspMatcher = cmspPattern.matcher(cmspString);
            return handleBannerCmspMatch(cmspMatcher);
        } else if (cmspString.matches(THREE_GROUPS_REGEX)) {
            final Pattern cmspPattern = Pattern
                    .compile(THREE_GROUPS_REGEX);
            final Matcher cmspMatcher = cmspPattern.matcher(cmspString);
            return handleBannerCmspMatch(cmspMatcher);
        } else return handleInvalidCmsp(banner);
    }

    public void trackBannerClick(HomeBanner selectedBanner, BaseFragment baseFragment) {
        trackBanner(selectedBanner, CampaignAnalytics.CampaignCounterVar.internal_campaign_click.name(), baseFragment);
    }

    private String handleInvalidCmsp(HomeBanner banner) {
        // Four colons keep the value shaped like the parsed form with empty middle fields.
        return banner.getZone() + "::::" + banner.getTitle();
    }

    /**
     * Enum names are sent verbatim as analytics variable and event names, so renaming a constant
     * changes the reported key.
     */
    public enum CampaignCounterVar {
        internal_campaign_impression, internal_campaign_click, internal_campaign;
    }
}
