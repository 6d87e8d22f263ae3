package com.zenmetix.android.controller.tools;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zenmetix.android.R;
import com.zenmetix.android.analytics.Page;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.controller.shop.ShopProductDetailFrag;
import com.zenmetix.android.sdk.eventbus.events.products.ProductBarcodeLookupEvent;
import com.zenmetix.android.sdk.model.product.Product;
import com.zenmetix.android.sdk.network.manager.ProductsManager;
import com.zenmetix.android.sdk.prefs.SharedPreferencesManager;
import com.zenmetix.android.sdk.util.Log;
import com.zenmetix.android.view.DialogOk;
import com.squareup.otto.Subscribe;

/**
 * Tool kit landing screen that also serves as the scanner's result handler for product lookup.
 */
public class ToolsToolKitLandingFrag extends BaseFragment implements ToolsScannerFrag.OnScan{



    private static final String TAG = ToolsToolKitLandingFrag.class.getSimpleName();

    @InjectView(R.id.fragment_tools_landing_quick_list_new_items)
    TextView mQuickListNewItems;

    public static final String SCAN = "SCAN";
    public static final String BARCODE_SCAN = "BARCODE SCAN";

	@Override
	public BackStack getBackStack() {

		return BackStack.TOOLS;
	}

    public static ToolsToolKitLandingFrag newInstance()
    {
        return new ToolsToolKitLandingFrag();
    }

    @Override
    public Page getAnalyticsPage() {
        return Page.toolsTab;
    }

    @Override
    public View onCreateView(final LayoutInflater aInflater, final ViewGroup aContainer, final Bundle aSavedInstanceState)
    {
        Log.v(TAG, "onCreateView()");

        //Inflate the layout
        View root = aInflater.inflate(R.layout.fragment_root_tools_landing, aContainer, false);
        ButterKnife.inject(this, root);

        setupActionBar("Tool kit");


        return root;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        Log.v(TAG, "onResume()");

        // The badge only shows when the count is positive, and the noun is made singular for
        // exactly 1.
        int newItemCount = SharedPreferencesManager.getInstance().getQuickListNewItemsCount();

        if (newItemCount > 0) {
            mQuickListNewItems.setVisibility(View.VISIBLE);

            mQuickListNewItems.setText(String.format("%d new %s", newItemCount, newItemCount == 1 ? "item" : "items"));

        } else
            mQuickListNewItems.setVisibility(View.GONE);

    }

    @OnClick(R.id.fragment_tools_landing_quick_list_container)
    public void gotoQuickList(View v){
        BaseFragment quickListFrag = ToolsQuickListFrag.newInstance();
        activateNewFragment(quickListFrag);

    }

    @OnClick(R.id.fragment_tools_landing_barcode_scanner_container)
    public void gotoScanner(View v){
        BaseFragment scannerFrag = ToolsScannerFrag.newInstance(true);
        // Set as target so the scanner's onScan reaches this fragment.
        scannerFrag.setTargetFragment(this, 0);
        activateNewFragment(scannerFrag);
    }

    /**
     * A callback to return a scanned barcode string back to the ToolsScannerFrag's callee.
     * @param scannedBarcodeResult The barcode string scanned by the camera.
     * @return true if barcode scanning was successful, false if a invalid barcode was scanned.
     */
    @Override
    public boolean onScan(final String scannedBarcodeResult){

        // null means the scan is not a usable barcode, so the scanner shows its invalid dialog and
        // stays open.
        String sku = ProductsManager.getProductBarcodeFromScannedBarcode(scannedBarcodeResult);

        if(sku == null){
            return false;
        }
        else{
            // This returns before the lookup finishes; the result arrives on onProductLookup,
            // tagged with eventId.
            ProductsManager.fetchProductByBarcode(eventId, sku);
            return true;
        }
    }

    @Subscribe
    public void onProductLookup(ProductBarcodeLookupEvent aPbce)
    {

        // Ignores lookup events that were started by other screens.
        if (aPbce.doesNotMatch(eventId))
            return;

        if (aPbce.isError())
        {
            showNoProductFoundDialog();
        }
        else
        {
            Product product = aPbce.getData();

            // A lookup without an error can still return no product, and that is handled like an
            // error.
            if (product == null)
            {
                showNoProductFoundDialog();
            }
            else
                activateNewFragment(ShopProductDetailFrag.newInstance(product));
        }
        return;
    }

    /* Helper Methods */
    private void showNoProductFoundDialog() {
        DialogOk error = new DialogOk(
                getActivity(),
                getActivity().getResources().getString(R.string.dialog_pp_str_title_urprise),
                getActivity().getResources().getString(R.string.dialog_pp_str_content_barcode_not_found),
                null);
        error.show();
    }


}
