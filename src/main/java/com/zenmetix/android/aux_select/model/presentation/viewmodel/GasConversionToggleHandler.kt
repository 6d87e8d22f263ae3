package com.zenmetix.android.aux_select.model.presentation.viewmodel

import com.zenmetix.android.aux_select.model.presentation.uimodel.ProductDetailAdditionalServiceUIModel
import com.zenmetix.android.core.debug.SwitchDevControl

class GasConversionToggleHandler(
    private val viewModel: PostAtcViewModel
) : (ProductDetailAdditionalServiceUIModel) -> Unit {
    override fun invoke(model: ProductDetailAdditionalServiceUIModel) {
        with(viewModel) {
            if (localRemoteConfig.isEnabled(SwitchDevControl.ENABLE_GHF)) {
                // The toggle cycles null to false, false to true and true to false. So the first
                // tap gives false, not true.
                showBanner = showBanner?.not() ?: false
                updateAdditionalServiceChildren(
                    model.copy(
                        isGasConversionChecked = showBanner
                    ),
                    showBanner ?: false
                )
            }
        }
    }
}
