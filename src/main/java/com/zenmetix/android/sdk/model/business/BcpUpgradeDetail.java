package com.zenmetix.android.sdk.model.business;

import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * No upgrade and no forced upgrade by default; the message list is an immutable empty list, never
 * null while the key is absent.
 */
public class BcpUpgradeDetail {
    private boolean upgradeAvailable = false;
    private boolean forceUpgradeEnabled = false;
    private List<BcpUpgradeMessage> upgradeMessageList = Collections.emptyList();

    public boolean isUpgradeAvailable() {
        return upgradeAvailable;
    }

    public boolean isForceUpgradeEnabled() {
        return forceUpgradeEnabled;
    }

    public List<BcpUpgradeMessage> getUpgradeMessageList() {
        return upgradeMessageList;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("upgradeAvailable", upgradeAvailable)
                .append("forceUpgradeEnabled", forceUpgradeEnabled)
                .append("upgradeMessageList", upgradeMessageList)
                .toString();
    }
}
