package com.zenmetix.android.core.utils

import com.zenmetix.android.core.debug.LocalRemoteConfigImpl
import com.zenmetix.android.core.debug.SwitchDevControl

/**
 * This reads only the local dev switch, so the result comes from the passed config instance.
 */
fun isPasskeyEnabled(localRemoteConfig: LocalRemoteConfigImpl): Boolean {
    return localRemoteConfig.isEnabled(SwitchDevControl.ENABLE_PASSKEY)
}
