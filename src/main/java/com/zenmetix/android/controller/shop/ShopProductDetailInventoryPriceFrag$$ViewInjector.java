package com.zenmetix.android.controller.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;

import com.zenmetix.android.view.StyledButton;
import com.zenmetix.android.view.StyledTextView;

/**
 * Binds each view of the inventory and price layout to its field on the target, and wires the
 * click handlers. Every binding is required.
 */
public class ShopProductDetailInventoryPriceFrag$$ViewInjector
{
  /**
   * The order matters only for readability. Each lookup throws IllegalStateException when its id
   * is missing from the source, so a layout without any of these views cannot be shown.
   */
  public static void inject(Finder finder, final ShopProductDetailInventoryPriceFrag target, Object source)
  {
    // The numeric ids are generated resource ids from R. They must match the layout that was
    // inflated in onCreateView.
    View view = finder.findById(source, 2131230947);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131230947' for field 'inventoryAndPriceLayout' was not found. If this view is optional add '@Optional' annotation.");
    target.inventoryAndPriceLayout = ((LinearLayout)view);
    view = finder.findById(source, 2131231589);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131231589' for field 'decreaseQtyBtn' and method 'decreaseQty' was not found. If this view is optional add '@Optional' annotation.");
    target.decreaseQtyBtn = ((StyledTextView)view);
    // Registers the minus control. Every tap calls decreaseQty on the target, which still depends
    // on setQtyViews having set the minimum and multiple.
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View clicked)
      {
        target.decreaseQty();
      }
    });
    view = finder.findById(source, 2131231590);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131231590' for field 'qtyEditText' was not found. If this view is optional add '@Optional' annotation.");
    target.qtyEditText = ((EditText)view);
    view = finder.findById(source, 2131231591);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131231591' for field 'increaseQtyBtn' and method 'increaseQty' was not found. If this view is optional add '@Optional' annotation.");
    target.increaseQtyBtn = ((StyledTextView)view);
    // Registers the plus control. Every tap calls increaseQty on the target, where multiples above
    // 1 are capped at 15 steps.
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View clicked)
      {
        target.increaseQty();
      }
    });
    view = finder.findById(source, 2131231592);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131231592' for field 'clearanceTextView' was not found. If this view is optional add '@Optional' annotation.");
    target.clearanceTextView = ((StyledTextView)view);
    view = finder.findById(source, 2131231593);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131231593' for field 'newLowerPriceTextView' was not found. If this view is optional add '@Optional' annotation.");
    target.newLowerPriceTextView = ((StyledTextView)view);
    view = finder.findById(source, 2131231594);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131231594' for field 'productPriceTextView' was not found. If this view is optional add '@Optional' annotation.");
    target.productPriceTextView = ((StyledTextView)view);
    view = finder.findById(source, 2131231595);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131231595' for field 'questionMarkImage' and method 'viewMapPricingInformation' was not found. If this view is optional add '@Optional' annotation.");
    target.questionMarkImage = ((ImageView)view);
    // Registers the question mark. Tapping it opens the dialog that explains MAP pricing.
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View clicked)
      {
        target.viewMapPricingInformation();
      }
    });
    view = finder.findById(source, 2131231596);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131231596' for field 'viewPriceInCartTextView' was not found. If this view is optional add '@Optional' annotation.");
    target.viewPriceInCartTextView = ((StyledTextView)view);
    view = finder.findById(source, 2131231597);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131231597' for field 'wasPriceTextView' was not found. If this view is optional add '@Optional' annotation.");
    target.wasPriceTextView = ((StyledTextView)view);
    view = finder.findById(source, 2131231598);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131231598' for field 'eachPriceTextView' was not found. If this view is optional add '@Optional' annotation.");
    target.eachPriceTextView = ((StyledTextView)view);
    view = finder.findById(source, 2131231599);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131231599' for field 'saleEndsDateTextView' was not found. If this view is optional add '@Optional' annotation.");
    target.saleEndsDateTextView = ((StyledTextView)view);
    view = finder.findById(source, 2131231600);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131231600' for field 'displayOnlyLayout' was not found. If this view is optional add '@Optional' annotation.");
    target.displayOnlyLayout = ((LinearLayout)view);
    view = finder.findById(source, 2131231601);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131231601' for field 'displayPriceTextView' was not found. If this view is optional add '@Optional' annotation.");
    target.displayPriceTextView = ((StyledTextView)view);
    view = finder.findById(source, 2131231602);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131231602' for field 'displayOnlyMsgTextView' was not found. If this view is optional add '@Optional' annotation.");
    target.displayOnlyMsgTextView = ((StyledTextView)view);
    view = finder.findById(source, 2131231603);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131231603' for field 'restrictedQtyMsgTextView' was not found. If this view is optional add '@Optional' annotation.");
    target.restrictedQtyMsgTextView = ((StyledTextView)view);
    view = finder.findById(source, 2131231604);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131231604' for field 'addToCartBtn' and method 'addToCartClicked' was not found. If this view is optional add '@Optional' annotation.");
    target.addToCartBtn = ((StyledButton)view);
    // Registers the add to cart button. The target reports the chosen quantity to its parent
    // fragment.
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View clicked)
      {
        target.addToCartClicked();
      }
    });
    view = finder.findById(source, 2131231605);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131231605' for field 'checkOtherStoresBtn' and method 'checkOtherStoresBtnClicked' was not found. If this view is optional add '@Optional' annotation.");
    target.checkOtherStoresBtn = ((StyledButton)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View clicked)
      {
        target.checkOtherStoresBtnClicked();
      }
    });
    view = finder.findById(source, 2131231606);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131231606' for field 'saveBtn' and method 'saveToListClicked' was not found. If this view is optional add '@Optional' annotation.");
    target.saveBtn = ((StyledButton)view);
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View clicked)
      {
        target.saveToListClicked();
      }
    });
    view = finder.findById(source, 2131231607);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131231607' for field 'emptyAvailabilitySpacer' was not found. If this view is optional add '@Optional' annotation.");
    // The spacer is kept as a plain View because only its visibility is changed.
    target.emptyAvailabilitySpacer = view;
    view = finder.findById(source, 2131231608);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131231608' for field 'productAvailabilityContainer' was not found. If this view is optional add '@Optional' annotation.");
    target.productAvailabilityContainer = ((RelativeLayout)view);
    view = finder.findById(source, 2131230966);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131230966' for field 'instoreInventoryImage' was not found. If this view is optional add '@Optional' annotation.");
    target.instoreInventoryImage = ((ImageView)view);
    view = finder.findById(source, 2131231570);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131231570' for field 'instoreInventoryTextView' was not found. If this view is optional add '@Optional' annotation.");
    target.instoreInventoryTextView = ((StyledTextView)view);
    view = finder.findById(source, 2131231609);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131231609' for field 'instoreCostTextView' was not found. If this view is optional add '@Optional' annotation.");
    target.instoreCostTextView = ((StyledTextView)view);
    view = finder.findById(source, 2131230968);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131230968' for field 'pickUpLocationTextView' was not found. If this view is optional add '@Optional' annotation.");
    target.pickUpLocationTextView = ((StyledTextView)view);
    view = finder.findById(source, 2131230969);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131230969' for field 'truckInventoryImage' was not found. If this view is optional add '@Optional' annotation.");
    target.truckInventoryImage = ((ImageView)view);
    view = finder.findById(source, 2131231571);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131231571' for field 'truckInventoryTextView' was not found. If this view is optional add '@Optional' annotation.");
    target.truckInventoryTextView = ((StyledTextView)view);
    view = finder.findById(source, 2131230971);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131230971' for field 'truckInventoryCopyTextView' was not found. If this view is optional add '@Optional' annotation.");
    target.truckInventoryCopyTextView = ((StyledTextView)view);
    view = finder.findById(source, 2131230972);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131230972' for field 'parcelInventoryImage' was not found. If this view is optional add '@Optional' annotation.");
    target.parcelInventoryImage = ((ImageView)view);
    view = finder.findById(source, 2131230974);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131230974' for field 'parcelInventoryCopyTextView' was not found. If this view is optional add '@Optional' annotation.");
    target.parcelInventoryCopyTextView = ((StyledTextView)view);
    view = finder.findById(source, 2131231610);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131231610' for field 'checkOtherStoresDivider' was not found. If this view is optional add '@Optional' annotation.");
    // The divider is kept as a plain View because only its visibility is changed.
    target.checkOtherStoresDivider = view;
    view = finder.findById(source, 2131231611);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131231611' for field 'checkOtherStoresRow' and method 'checkOtherStoresRowClicked' was not found. If this view is optional add '@Optional' annotation.");
    target.checkOtherStoresRow = ((RelativeLayout)view);
    // The row and the button open the same other-stores screen. Only one of the two is visible at
    // any time.
    view.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public final void onClick(View clicked)
      {
        target.checkOtherStoresRowClicked();
      }
    });
    view = finder.findById(source, 2131231587);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131231587' for field 'mainView' was not found. If this view is optional add '@Optional' annotation.");
    // The target toggles mainView and progress against each other, so both must exist in the
    // layout.
    target.mainView = view;
    view = finder.findById(source, 2131231586);
    if (view == null)
      throw new IllegalStateException("Required view with id '2131231586' for field 'progress' was not found. If this view is optional add '@Optional' annotation.");
    target.progress = view;
  }

  /**
   * Nulls every bound view so the target holds no references to a destroyed view hierarchy. After
   * this call, any handler that touches a view fails until inject runs again.
   */
  public static void reset(ShopProductDetailInventoryPriceFrag target)
  {
    target.inventoryAndPriceLayout = null;
    target.decreaseQtyBtn = null;
    target.qtyEditText = null;
    target.increaseQtyBtn = null;
    target.clearanceTextView = null;
    target.newLowerPriceTextView = null;
    target.productPriceTextView = null;
    target.questionMarkImage = null;
    target.viewPriceInCartTextView = null;
    target.wasPriceTextView = null;
    target.eachPriceTextView = null;
    target.saleEndsDateTextView = null;
    target.displayOnlyLayout = null;
    target.displayPriceTextView = null;
    target.displayOnlyMsgTextView = null;
    target.restrictedQtyMsgTextView = null;
    target.addToCartBtn = null;
    target.checkOtherStoresBtn = null;
    target.saveBtn = null;
    target.emptyAvailabilitySpacer = null;
    target.productAvailabilityContainer = null;
    target.instoreInventoryImage = null;
    target.instoreInventoryTextView = null;
    target.instoreCostTextView = null;
    target.pickUpLocationTextView = null;
    target.truckInventoryImage = null;
    target.truckInventoryTextView = null;
    target.truckInventoryCopyTextView = null;
    target.parcelInventoryImage = null;
    target.parcelInventoryCopyTextView = null;
    target.checkOtherStoresDivider = null;
    target.checkOtherStoresRow = null;
    target.mainView = null;
    target.progress = null;
  }
}
