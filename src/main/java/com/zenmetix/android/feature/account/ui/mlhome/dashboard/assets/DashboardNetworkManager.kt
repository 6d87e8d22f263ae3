package com.zenmetix.android.feature.account.ui.mlhome.dashboard.assets

import javax.inject.Inject

/**
 * Injectable with no constructor arguments and no members.
 */
class DashboardNetworkManager @Inject constructor()
