package com.zenmetix.android.controller.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zenmetix.android.R;
import com.zenmetix.android.analytics.Page;
import com.zenmetix.android.analytics.providers.CurrentProduct;
import com.zenmetix.android.controller.base.BaseFragment;
import com.zenmetix.android.controller.root.BackStack;
import com.zenmetix.android.sdk.model.product.Product;
import com.zenmetix.android.sdk.model.product.ProductSpecs;
import com.zenmetix.android.sdk.model.product.SpecificationValue;
import com.zenmetix.android.sdk.util.Log;

import java.util.List;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class ShopProductSpecificationFrag extends BaseFragment implements
    CurrentProduct {
  static final String TAG;
  private static final String BUNDLE_KEY_PRODUCT = "product";
  List<SpecificationValue> mSpecifications;
  private ProductSpecs mProductSpecs;
  private View mView;
  private Product mCurrentProduct;
  private ShopProductSpecificationFrag.ProductSpecArrayAdapter mRowArrayAdapter;

  static {
    TAG = ShopProductSpecificationFrag.class.getSimpleName();
  }

  public static ShopProductSpecificationFrag newInstance(Product product) {
    final ShopProductSpecificationFrag frag = new ShopProductSpecificationFrag();
    final Bundle args = frag.getArgumentsBundle();
    args.putParcelable(BUNDLE_KEY_PRODUCT, product);
    return frag;
  }

  @Override
  public BackStack getBackStack() {
    return null;
  }

  @Override
  public Page getAnalyticsPage() {
    return Page.productSpecifications;
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Log.v(TAG, "onCreate()");
    this.mCurrentProduct = getArguments().getParcelable(BUNDLE_KEY_PRODUCT);
    // Requires the product to carry product information and specifications, or this throws.
    this.mProductSpecs = mCurrentProduct.getProductInformation()
        .getProductSpecifications();
    this.mSpecifications = mProductSpecs.getValue();
    // The adapter is created once and reused across view recreation.
    this.mRowArrayAdapter = new ShopProductSpecificationFrag.ProductSpecArrayAdapter(this, getActivity(),
        R.layout.specification_value_item, mSpecifications);
  }

  @Override
  public View onCreateView(final LayoutInflater inflater,
      final ViewGroup container, final Bundle savedInstanceState) {
    Log.v(TAG, "onCreateView()");
    this.mView = inflater.inflate(R.layout.product_description_list, container,
        false);

    Log.d(TAG, "Showing " + mSpecifications.size() + " product specifications.");

    // Populate the array adapter and listview.
    final ListView lv = (ListView) mView.findViewById(R.id.specification_list);
    // The header takes position 0 in the ListView, but the adapter still receives positions that
    // start from zero.
    lv.addHeaderView(inflater.inflate(R.layout.specification_value_header, null));
    lv.setAdapter(this.mRowArrayAdapter);
    // Builds the title as brand followed by description, separated by a space.
    setupActionBar(mCurrentProduct.getProductInformation()
        .getProductBrandName()
        + " "
        + mCurrentProduct.getProductInformation().getProductDescription());
    return mView;
  }

  @Override
  public Product getCurrentProduct() {
    return mCurrentProduct;
  }

    static class ProductSpecArrayAdapter extends ArrayAdapter<SpecificationValue>
    {
      final ShopProductSpecificationFrag frag;

      ProductSpecArrayAdapter(ShopProductSpecificationFrag frag, Context context, int row, List<SpecificationValue> specifications)
      {
        super(context, row, specifications);
        this.frag = frag;
      }

      @Override
      public View getView(int position, View convertView, ViewGroup parent)
      {
        Log.v(ShopProductSpecificationFrag.TAG, "getView() - position:" + position);
        // Reads from the fragment's list, the same one given to the adapter's constructor.
        SpecificationValue curValues = this.frag.mSpecifications.get(position);
        View rowView;
        // Inflates a new row only when there is no recycled view to reuse.
        if (convertView == null) {
          rowView = this.frag.getLayoutInflater(this.frag.getArguments()).inflate(R.layout.specification_value_item, parent, false);
        } else {
          rowView = convertView;
        }
        TextView header = (TextView) rowView.findViewById(R.id.specification_key);
        TextView description = (TextView) rowView.findViewById(R.id.specification_value);
        header.setText(curValues.getKey());
        description.setText(curValues.getValue());
        return rowView;
      }
    }
}
