package com.zenmetix.android.sdk.network.manager;

import com.zenmetix.android.sdk.model.HomeBanner;
import com.zenmetix.android.sdk.network.util.BaseOperation$ResponseHandler;

import java.util.List;

/**
 * Stores parsed banners in BCPManager for later use.
 */
final class InitializationManager$2
  implements BaseOperation$ResponseHandler<List<HomeBanner>>
{
  @Override
  public final void handleResponse(List<HomeBanner> banners)
  {
    BCPManager.getInstance().setBanners(banners);
  }
}
