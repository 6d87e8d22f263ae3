package com.zenmetix.android.sdk.model.business;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Per-version configuration, matched by appVersionCode, which defaults to 0.
 */
public class BcpAppVersion {
    private int appVersionCode = 0;
    private BcpUpgradeDetail upgradeDetails = new BcpUpgradeDetail();

    /**
     * Defaults to an immutable empty list, so the getter never returns null while the key is
     * absent.
     */
    @SerializedName("wayFindingList")
    private List<BcpWayfinding> wayFindingConfiguration = Collections.emptyList();

    public int getAppVersionCode() {
        return appVersionCode;
    }

    public BcpUpgradeDetail getUpgradeDetails() {
        return upgradeDetails;
    }

    public List<BcpWayfinding> getWayFindingConfiguration() {
        return wayFindingConfiguration;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("appVersionCode", appVersionCode)
                .append("upgradeDetails", upgradeDetails)
                .append("wayFindingConfiguration", wayFindingConfiguration)
                .toString();
    }
}
