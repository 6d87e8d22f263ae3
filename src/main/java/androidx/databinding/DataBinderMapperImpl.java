/*
 * Builds the app's merged data-binding mapper by registering one mapper per feature module, so
 * that a layout lookup is answered by whichever registered mapper knows that layout.
 */
package androidx.databinding;

/**
 * The data-binding compiler's app mapper (generated into each app), which DataBindingUtil creates:
 * it hands each layout to the mapper of the module whose bindings it has.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.zenmetix.android.feature.wallet.DataBinderMapperImpl());
        addMapper(new com.zenmetix.android.feature.loyalty.DataBinderMapperImpl());
        addMapper(new com.zenmetix.android.feature.vpdquotes.DataBinderMapperImpl()); // quotes
        addMapper(new com.zenmetix.componenthub.DataBinderMapperImpl()); // chat
    }
}
