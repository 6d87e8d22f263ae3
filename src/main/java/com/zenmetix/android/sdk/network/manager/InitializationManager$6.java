package com.zenmetix.android.sdk.network.manager;

import com.zenmetix.android.sdk.model.business.SortItem;
import com.zenmetix.android.sdk.network.util.BaseOperation$ResponseTransformer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Flattens the SortOptions list of one-key maps into one map; a later duplicate key replaces an
 * earlier one.
 */
final class InitializationManager$6
  implements BaseOperation$ResponseTransformer<Map<String, List<Map<String, List<SortItem>>>>, Map<String, List<SortItem>>>
{
  @Override
  public final Map<String, List<SortItem>> transform(Map<String, List<Map<String, List<SortItem>>>> response)
  {
    HashMap<String, List<SortItem>> sortOptions = new HashMap<String, List<SortItem>>();
    // Throws if the response has no SortOptions entry.
    Iterator<Map<String, List<SortItem>>> iterator = response.get("SortOptions").iterator();
    while (iterator.hasNext())
    {
      // each entry holds a single key naming the sort option group
      Map<String, List<SortItem>> entry = iterator.next();
      // Takes only the first key; an empty entry throws and any extra keys are dropped.
      String key = (String)entry.keySet().toArray()[0];
      sortOptions.put(key, entry.get(key));
    }
    return sortOptions;
  }
}
