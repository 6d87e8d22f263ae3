package com.zenmetix.android.controller.storelocator;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.zenmetix.android.R;

/**
 * Binds the four store locator buttons to their fragment click handlers; each view is required.
 */
public class StoreSetLocationFrag$$ViewInjector {
  public static void inject(Finder finder, final StoreSetLocationFrag frag, Object source) {
    View view;
    view = finder.findById(source, R.id.UseCurrentLocationButton);
    // A missing button fails binding immediately with an IllegalStateException naming the id and
    // handler.
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
        + R.id.UseCurrentLocationButton + "' for method 'onUseCurrentLocation' was not found."
          + " If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View v) {
        frag.onUseCurrentLocation(v);
      }
    });
    view = finder.findById(source, R.id.StoreLocatorPrivacyButton);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
        + R.id.StoreLocatorPrivacyButton + "' for method 'onShowPrivacy' was not found."
          + " If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View v) {
        frag.onShowPrivacy(v);
      }
    });
    view = finder.findById(source, R.id.StoreLocatorTermsButton);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
        + R.id.StoreLocatorTermsButton + "' for method 'onTerms' was not found."
          + " If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View v) {
        frag.onTerms(v);
      }
    });
    // The build info button must exist even when hidden, because onCreateView sets its visibility
    // and binding requires it.
    view = finder.findById(source, R.id.StoreLocatorBuildInfoButton);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" 
        + R.id.StoreLocatorBuildInfoButton + "' for method 'onBuildInfo' was not found."
          + " If this view is optional add '@Optional' annotation.");
    }
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View v) {
        frag.onBuildInfo(v);
      }
    });
  }
  /**
   * Nothing to clear, because no views are kept in fields of the fragment.
   */
  public static void reset(StoreSetLocationFrag frag) {
  }
}
