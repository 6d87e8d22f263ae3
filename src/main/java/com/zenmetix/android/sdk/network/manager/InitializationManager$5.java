package com.zenmetix.android.sdk.network.manager;

import com.google.gson.reflect.TypeToken;
import com.zenmetix.android.sdk.model.business.SortItem;

import java.util.List;
import java.util.Map;

/**
 * Describes the nested sort options shape for Gson parsing.
 */
final class InitializationManager$5 extends TypeToken<Map<String, List<Map<String, List<SortItem>>>>>
{
}
