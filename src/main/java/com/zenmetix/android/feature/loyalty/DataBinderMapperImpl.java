/*
 * Maps the loyalty module's layout ids to their data binding classes. Only two single-view layouts
 * are known. Any other id, and every multi-view or tag lookup, gets null or 0.
 */
package com.zenmetix.android.feature.loyalty;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenmetix.android.feature.loyalty.databinding.LevelBenefitsFragmentBindingImpl;
import com.zenmetix.android.feature.loyalty.databinding.PaintRewardsFragmentBindingImpl;

/** The data-binding compiler's mapper of the loyalty module: the binding of each of its data-bound layouts. */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Each known layout gets a new binding built over the given view and component.
        if (layoutId == R.layout.level_benefits_fragment) return new LevelBenefitsFragmentBindingImpl(component, view);
        if (layoutId == R.layout.paint_rewards_fragment) return new PaintRewardsFragmentBindingImpl(component, view);
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        // Only id 0 has a name, "_all".
        return id == 0 ? "_all" : null;
    }
}
