package com.zenmetix.android.controller.shop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zenmetix.android.sdk.model.product.SpecificationValue;
import com.zenmetix.android.sdk.util.Log;

import java.util.List;

class ShopProductSpecificationFrag$ProductSpecArrayAdapter extends ArrayAdapter<SpecificationValue>
{
  final ShopProductSpecificationFrag frag;

  ShopProductSpecificationFrag$ProductSpecArrayAdapter(ShopProductSpecificationFrag frag, Context context, int row, List<SpecificationValue> specifications)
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
      rowView = this.frag.getLayoutInflater(this.frag.getArguments()).inflate(2130903200, parent, false);
    } else {
      rowView = convertView;
    }
    TextView header = (TextView) rowView.findViewById(2131231700);
    TextView description = (TextView) rowView.findViewById(2131231701);
    header.setText(curValues.getKey());
    description.setText(curValues.getValue());
    return rowView;
  }
}
