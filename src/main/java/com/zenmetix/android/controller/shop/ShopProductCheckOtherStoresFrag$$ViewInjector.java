package com.zenmetix.android.controller.shop;

import android.view.View;

import butterknife.ButterKnife.Finder;

public class ShopProductCheckOtherStoresFrag$$ViewInjector
{
  /**
   * Binds the header view so a click calls onGetCurrentLocation; a missing view throws at inject
   * time.
   */
  public static void inject(Finder finder, final ShopProductCheckOtherStoresFrag target, Object source)
  {
    View view = finder.findById(source, 2131231580);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131231580' for method 'onGetCurrentLocation' was not found. If this view is optional add '@Optional' annotation.");
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View clickedView)
      {
        target.onGetCurrentLocation(clickedView);
      }
    });
  }

  /**
   * There are no bound fields to clear, so this is empty.
   */
  public static void reset(ShopProductCheckOtherStoresFrag target)
  {
  }
}
