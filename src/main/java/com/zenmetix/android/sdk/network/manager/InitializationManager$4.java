package com.zenmetix.android.sdk.network.manager;

import com.zenmetix.android.sdk.model.business.BcpAndroid;
import com.zenmetix.android.sdk.network.util.BaseOperation$ResponseTransformer;

import java.util.Map;

/**
 * Picks only the AndroidBusinessControl entry; returns null if it is absent.
 */
final class InitializationManager$4
  implements BaseOperation$ResponseTransformer<Map<String, BcpAndroid>, BcpAndroid>
{
  @Override
  public final BcpAndroid transform(Map<String, BcpAndroid> configurations)
  {
    return configurations.get("AndroidBusinessControl");
  }
}
