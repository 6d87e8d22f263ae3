package com.zenmetix.android.sdk.network.manager;

import com.zenmetix.android.sdk.model.houzz.HouzzSpace;
import com.zenmetix.android.sdk.network.util.BaseOperation$ResponseTransformer;

/**
 * Returns the Item field of the lookup wrapper; it may be null if the response lacks it.
 */
final class HouzzSpaceManager$1
  implements BaseOperation$ResponseTransformer<HouzzSpaceManager$HouzzSpaceLookup, HouzzSpace>
{
  @Override
  public final HouzzSpace transform(HouzzSpaceManager$HouzzSpaceLookup lookup)
  {
    return lookup.Item;
  }
}
