package com.zenmetix.android.controller.shop;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife.Finder;

import com.zenmetix.android.view.StyledButton;
import com.zenmetix.android.view.StyledTextView;

public class ShopProductCheckOtherStoresFrag$ProductAvailabilityAdapter$StoreRow$$ViewInjector
{
  /**
   * Binds every StoreRow field and click handler from the row layout; any missing view throws
   * IllegalStateException, so the layout must contain all of these IDs.
   */
  public static void inject(Finder finder, final ShopProductCheckOtherStoresFrag.ProductAvailabilityAdapter.StoreRow row, Object source)
  {
    View myStoreView = finder.findById(source, 2131231564);
    if (myStoreView == null)
      throw new IllegalStateException("Required view with id '2131231564' for field 'myStoreTv' was not found. If this view is optional add '@Optional' annotation.");
    row.myStoreTv = ((StyledTextView)myStoreView);
    View nameView = finder.findById(source, 2131231019);
    if (nameView == null)
      throw new IllegalStateException("Required view with id '2131231019' for field 'nameTv' was not found. If this view is optional add '@Optional' annotation.");
    row.nameTv = ((StyledTextView)nameView);
    View distanceView = finder.findById(source, 2131231565);
    if (distanceView == null)
      throw new IllegalStateException("Required view with id '2131231565' for field 'distanceTv' was not found. If this view is optional add '@Optional' annotation.");
    row.distanceTv = ((StyledTextView)distanceView);
    View addressView = finder.findById(source, 2131231566);
    if (addressView == null)
      throw new IllegalStateException("Required view with id '2131231566' for field 'addressTv' was not found. If this view is optional add '@Optional' annotation.");
    row.addressTv = ((StyledTextView)addressView);
    View phoneView = finder.findById(source, 2131231567);
    // This view is both the phone field and the call trigger, so tapping the number dials the
    // store.
    if (phoneView == null)
      throw new IllegalStateException("Required view with id '2131231567' for field 'phoneTv' and method 'onCallStore' was not found. If this view is optional add '@Optional' annotation.");
    row.phoneTv = ((StyledTextView)phoneView);
    phoneView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View clickedView)
      {
        row.onCallStore(clickedView);
      }
    });
    // The change-store button is bound as a StyledButton; a view of another type fails the cast.
    View changeStoreView = finder.findById(source, 2131231568);
    if (changeStoreView == null)
      throw new IllegalStateException("Required view with id '2131231568' for field 'changeStoreTv' and method 'onChangeStore' was not found. If this view is optional add '@Optional' annotation.");
    row.changeStoreTv = ((StyledButton)changeStoreView);
    changeStoreView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View clickedView)
      {
        row.onChangeStore(clickedView);
      }
    });
    // The in-store icon and the pickup message are bound here and filled by setInStoreViews.
    View inStoreImageView = finder.findById(source, 2131230966);
    if (inStoreImageView == null)
      throw new IllegalStateException("Required view with id '2131230966' for field 'inStoreImage' was not found. If this view is optional add '@Optional' annotation.");
    row.inStoreImage = ((ImageView)inStoreImageView);
    View availableStoreView = finder.findById(source, 2131231570);
    if (availableStoreView == null)
      throw new IllegalStateException("Required view with id '2131231570' for field 'availableStoreTv' was not found. If this view is optional add '@Optional' annotation.");
    row.availableStoreTv = ((StyledTextView)availableStoreView);
    View productPickupMessageView = finder.findById(source, 2131230968);
    if (productPickupMessageView == null)
      throw new IllegalStateException("Required view with id '2131230968' for field 'productPickupMessageTv' was not found. If this view is optional add '@Optional' annotation.");
    row.productPickupMessageTv = ((StyledTextView)productPickupMessageView);
    View availableDeliveryView = finder.findById(source, 2131231571);
    if (availableDeliveryView == null)
      throw new IllegalStateException("Required view with id '2131231571' for field 'availableDeliveryTv' was not found. If this view is optional add '@Optional' annotation.");
    row.availableDeliveryTv = ((StyledTextView)availableDeliveryView);
    View deliveryMessageView = finder.findById(source, 2131230971);
    if (deliveryMessageView == null)
      throw new IllegalStateException("Required view with id '2131230971' for field 'deliveryMessageTv' was not found. If this view is optional add '@Optional' annotation.");
    row.deliveryMessageTv = ((StyledTextView)deliveryMessageView);
    // Field pickupImage shows the delivery availability icon, set in setDeliveryViews.
    View pickupImageView = finder.findById(source, 2131230969);
    if (pickupImageView == null)
      throw new IllegalStateException("Required view with id '2131230969' for field 'pickupImage' was not found. If this view is optional add '@Optional' annotation.");
    row.pickupImage = ((ImageView)pickupImageView);
    View freeView = finder.findById(source, 2131231573);
    if (freeView == null)
      throw new IllegalStateException("Required view with id '2131231573' for field 'freeTv' was not found. If this view is optional add '@Optional' annotation.");
    row.freeTv = ((StyledTextView)freeView);
    // The show-details view is bound only for its click handler and has no field, so reset leaves
    // it out.
    View showDetailsView = finder.findById(source, 2131231563);
    if (showDetailsView == null)
      throw new IllegalStateException("Required view with id '2131231563' for method 'onShowDetails' was not found. If this view is optional add '@Optional' annotation.");
    showDetailsView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View clickedView)
      {
        row.onShowDetails(clickedView);
      }
    });
  }

  /**
   * Nulls every bound field so the row keeps no references to its views; the click listeners are
   * not removed.
   */
  public static void reset(ShopProductCheckOtherStoresFrag.ProductAvailabilityAdapter.StoreRow row)
  {
    row.myStoreTv = null;
    row.nameTv = null;
    row.distanceTv = null;
    row.addressTv = null;
    row.phoneTv = null;
    row.changeStoreTv = null;
    row.inStoreImage = null;
    row.availableStoreTv = null;
    row.productPickupMessageTv = null;
    row.availableDeliveryTv = null;
    row.deliveryMessageTv = null;
    row.pickupImage = null;
    row.freeTv = null;
  }
}
