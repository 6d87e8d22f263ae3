package com.zenmetix.android.sdk.network.manager;

import com.google.gson.reflect.TypeToken;
import com.zenmetix.android.sdk.model.business.BcpAndroid;

import java.util.Map;

/**
 * Keeps the full generic type so Gson parses a map of configurations.
 */
final class InitializationManager$3 extends TypeToken<Map<String, BcpAndroid>>
{
}
