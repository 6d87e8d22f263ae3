package com.zenmetix.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShopProductViewQaListFragBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final RecyclerView recyclerView;

  /**
   * The banner binding is built from the container view during inflation but is not kept.
   */
  private ShopProductViewQaListFragBinding(LinearLayout rootView,
      PromoAlertBannerBinding recyclerViewLayoutContainer, RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  public static ShopProductViewQaListFragBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(2131560279, parent, false);
    // Leaving the block early keeps the id of the first view that is missing.
    int id;
    missingId: {
      id = 2131366182;
      View recyclerViewLayoutContainer = ViewBindings.a(id, rootView);
      if (recyclerViewLayoutContainer == null) {
        break missingId;
      }
      // Binding the included banner layout can throw on its own if views inside it are missing,
      // before the recycler view is checked.
      PromoAlertBannerBinding binding_recyclerViewLayoutContainer = PromoAlertBannerBinding.bind(recyclerViewLayoutContainer);

      id = 2131366250;
      RecyclerView recyclerView = ViewBindings.a(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      return new ShopProductViewQaListFragBinding((LinearLayout) rootView,
          binding_recyclerViewLayoutContainer, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
