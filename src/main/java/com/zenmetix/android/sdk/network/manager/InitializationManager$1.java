package com.zenmetix.android.sdk.network.manager;

import com.zenmetix.android.sdk.model.HomeBanner;
import com.zenmetix.android.sdk.model.HomeBannerList;
import com.zenmetix.android.sdk.network.util.BaseOperation$ResponseTransformer;

import java.util.List;

/**
 * Unwraps the banner list from the response wrapper.
 */
final class InitializationManager$1
  implements BaseOperation$ResponseTransformer<HomeBannerList, List<HomeBanner>>
{
  @Override
  public final List<HomeBanner> transform(HomeBannerList bannerList)
  {
    return bannerList.getBanners();
  }
}
