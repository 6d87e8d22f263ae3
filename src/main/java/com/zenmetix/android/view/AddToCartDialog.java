package com.zenmetix.android.view;

import android.app.Dialog;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.zenmetix.android.LowesApplication;
import com.zenmetix.android.R;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.controller.root.MainActivity;
import com.zenmetix.android.sdk.network.util.NetworkManager;
import com.zenmetix.android.sdk.util.Log;

/**
 * Confirms an add-to-cart. When stock is short it shows requested and available counts. The count
 * arguments must be integer strings unless isGiftcard is true.
 */
public class AddToCartDialog extends DialogFragment {
    private static final String TAG = AddToCartDialog.class.getSimpleName();

    private static final String SPACE = " ";

    private static final String KEY_SAVED_BUNDLE = "MAGIC STRING";
    public static final String KEY_TAG = "fragment_add_to_cart";
    public static final String KEY_ARG_PRODUCT_IMAGE = "product_image";
    public static final String KEY_ARG_PRODUCT_BRAND = "product_brand";
    public static final String KEY_ARG_PRODUCT_DESCRIPTION = "product_description";
    public static final String KEY_ARG_ITEMS_REQUESTED = "items_requested";
    public static final String KEY_ARG_ITEMS_AVAILABLE = "items_available";
    public static final String KEY_ARG_IS_GIFTCARD = "is_giftcard";

    private String mProductImage;
    private String mProductBrand;
    private String mProductDescription;
    private String mProductName;
    private String mItemsRequested;
    private String mItemsAvailable;
    private boolean mIsGiftcard;

    public static AddToCartDialog newInstance(String productImage, String productBrand, String productDescription,
                                              String itemsRequested, String itemsAvailable, boolean isGiftcard) {

        AddToCartDialog fragment = new AddToCartDialog();

        //Supply the product details as arguments.
        Bundle args = new Bundle();
        args.putString(KEY_ARG_PRODUCT_IMAGE, productImage);
        args.putString(KEY_ARG_PRODUCT_BRAND , productBrand);
        args.putString(KEY_ARG_PRODUCT_DESCRIPTION , productDescription);
        args.putString(KEY_ARG_ITEMS_REQUESTED , itemsRequested);
        args.putString(KEY_ARG_ITEMS_AVAILABLE , itemsAvailable);
        args.putBoolean(KEY_ARG_IS_GIFTCARD , isGiftcard);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // request a window without the title
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProductImage = getArguments().getString(KEY_ARG_PRODUCT_IMAGE);
        mProductBrand = getArguments().getString(KEY_ARG_PRODUCT_BRAND);
        mProductDescription = getArguments().getString(KEY_ARG_PRODUCT_DESCRIPTION);
        // A null brand or description shows as "null" in the name.
        mProductName = mProductBrand + SPACE + mProductDescription;
        mItemsRequested = getArguments().getString(KEY_ARG_ITEMS_REQUESTED );
        mItemsAvailable = getArguments().getString(KEY_ARG_ITEMS_AVAILABLE );
        mIsGiftcard = getArguments().getBoolean(KEY_ARG_IS_GIFTCARD);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //Save the fragment's state here
        outState.putBundle(KEY_SAVED_BUNDLE, getArguments() );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_add_to_cart, null);

        // Consume all touches so they do not reach the views below.
        view.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        ImageView close = (ImageView) view.findViewById(R.id.btn_close);
        LinearLayout llItems = (LinearLayout) view.findViewById(R.id.items_layout);
        TextView itemsRequested = (TextView) view.findViewById(R.id.text_items_requested);
        TextView itemsAvailable = (TextView) view.findViewById(R.id.text_items_available);
        TextView itemsAvailableBottom = (TextView) view.findViewById(R.id.text_items_available_bottom);
        NetworkImageView imageView = (NetworkImageView) view.findViewById(R.id.image);
        TextView productName = (TextView) view.findViewById(R.id.text_product_name);
        Button continueShopping = (Button) view.findViewById(R.id.btn_continue_shopping);

        Log.d(TAG, "mItemsRequested: "+ mItemsRequested + " -- mItemsAvailable: " + mItemsAvailable );

        // Shows the split message when stock is zero or when more was requested than is available.
        // Gift cards skip both parses, while other products throw NumberFormatException on
        // non-numeric counts.
        if (!mIsGiftcard && ( (Integer.parseInt(mItemsAvailable)>0 && Integer.parseInt(mItemsRequested) > Integer.parseInt(mItemsAvailable )) || Integer.parseInt(mItemsAvailable)==0 ) ){      //Split the text message only if necessary

            String strIR = mItemsRequested.equals("1") ? getString(R.string.add_to_cart_you_have_chosen_qty_one) :
                    getString(R.string.add_to_cart_you_have_chosen_qty, mItemsRequested);
            String strIA = mItemsAvailable.equals("1") ? getString(R.string.add_to_cart_only_qty_available_qty_one) :
                    getString(R.string.add_to_cart_only_qty_available_qty, mItemsAvailable);
            itemsRequested.setText(strIR);
            itemsAvailable.setText(strIA);
            itemsAvailableBottom.setText(getString(R.string.items_available_qty, mItemsAvailable));
            llItems.setVisibility(View.VISIBLE);
        } else {
            llItems.setVisibility(View.GONE);
            // When stock covers the request, the bottom line shows the requested quantity.
            itemsAvailableBottom.setText(getString(R.string.items_available_qty, mItemsRequested));
        }

        if (mProductImage != null){
            imageView.setImageUrl(mProductImage, NetworkManager.getImageLoader() );
        }
        productName.setText(mProductName);
        continueShopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read before dismiss() so the global activity reference is taken while the
                // fragment is still attached. It is assumed to be non-null.
                MainActivity mainActivity = LowesApplication.getInstance().mainActivity;
                dismiss();
                // Go to the cart
                mainActivity.switchToBackStack(BackStack.CART);
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return view;
    }
}
