/*
 * One process-wide CoreConfig sits behind the extension; its retailer code is mutable, so any
 * write reaches every reader.
 */
package com.zenmetix.android.core.remote

/** The retailer the app's requests speak for, sent where an API asks for the customer type. */
class CoreConfig(var retailerCode: String = "RETAIL")

private val coreConfig = CoreConfig()

/** The core's request configuration, kept beside the base URLs. */
val CoreRemoteUtils.config: CoreConfig
    get() = coreConfig
