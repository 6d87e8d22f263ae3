/*
 * Maps componenthub's single data-binding layout to its binding and names its binding variables; a
 * lookup for anything else gives null or 0.
 */
package com.zenmetix.componenthub;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenmetix.componenthub.databinding.ComponenthubViewComponentBinding;

/** The data-binding compiler's mapper of componenthub: the binding of its view component layout. */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Only the single-root form is supported; the array form below always returns null.
        return layoutId == R.layout.componenthub_view_component ? new ComponenthubViewComponentBinding(component, view) : null;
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
        // Names the two binding ids this module uses; any other id gives null.
        return id == BR.viewComponent ? "viewComponent" : id == BR._all ? "_all" : null;
    }
}
