/*
 * Maps a layout resource id to a new binding for one inflated root view, covering seven quote
 * layouts. Each match constructs its binding from the given component and view. Layouts not
 * listed, arrays of root views, tag lookups and every variable id but _all give null or 0.
 */
package com.zenmetix.android.feature.vpdquotes;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenmetix.android.feature.vpdquotes.databinding.FragmentQuoteDetailsItemInfoBindingImpl;
import com.zenmetix.android.feature.vpdquotes.databinding.ItemRequiredToFunctionBindingImpl;
import com.zenmetix.android.feature.vpdquotes.databinding.LayoutAssemblyViewBindingImpl;
import com.zenmetix.android.feature.vpdquotes.databinding.LayoutFulfilmentMethodBindingImpl;
import com.zenmetix.android.feature.vpdquotes.databinding.LayoutHaulAwayItemBindingImpl;
import com.zenmetix.android.feature.vpdquotes.databinding.LayoutProfessionalServicesViewBindingImpl;
import com.zenmetix.android.feature.vpdquotes.databinding.LayoutRequiredToFunctionBindingImpl;

/** The data-binding compiler's mapper of the quotes module: the binding of each of its data-bound layouts. */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Checked in turn; the first matching layout id builds its binding.
        if (layoutId == R.layout.fragment_quote_details_item_info) return new FragmentQuoteDetailsItemInfoBindingImpl(component, view);
        if (layoutId == R.layout.layout_fulfilment_method) return new LayoutFulfilmentMethodBindingImpl(component, view);
        if (layoutId == R.layout.layout_haul_away_item) return new LayoutHaulAwayItemBindingImpl(component, view);
        if (layoutId == R.layout.layout_professional_services_view) return new LayoutProfessionalServicesViewBindingImpl(component, view);
        if (layoutId == R.layout.layout_assembly_view) return new LayoutAssemblyViewBindingImpl(component, view);
        if (layoutId == R.layout.layout_required_to_function) return new LayoutRequiredToFunctionBindingImpl(component, view);
        if (layoutId == R.layout.item_required_to_function) return new ItemRequiredToFunctionBindingImpl(component, view);
        // Any other layout id gets no binding from this mapper.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Always null: no layout here is bound from several root views.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // 0 for every tag, so no layout id is ever found by tag.
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Only _all has a name; every other id, fulfilment's included, gives null.
        return id == BR._all ? "_all" : null;
    }
}
