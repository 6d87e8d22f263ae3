package com.zenmetix.android.aux_select.model.views.composables

import androidx.compose.runtime.Composer
import com.zenmetix.android.aux_select.model.presentation.uimodel.AdditionalServiceItemUIModel
import com.zenmetix.android.aux_select.model.presentation.uimodel.ProductDetailAdditionalServiceUIModel

/**
 * Holds every header argument as captured when the slot was built; a recomposition with new values
 * needs a new instance, or stale ones render.
 */
internal class HeaderTextWithDescriptionLambda(
	val serviceList: List<ProductDetailAdditionalServiceUIModel>,
	val primaryItem: AdditionalServiceItemUIModel,
	val secondaryItem: AdditionalServiceItemUIModel,
	val description: String,
	val checked: Boolean,
	val onSelect: Function1<String?, Unit>,
	val onPrimaryClick: Function0<Unit>,
	val onSecondaryClick: Function0<Unit>
) : Function2<Composer?, Int, Unit> {
  /**
   * Composer and changed-flags parameters go unused; arguments pass straight through by name.
   */
  override fun invoke(p1: Composer?, p2: Int) {
    HeaderTextWithDescription(
      serviceList= serviceList,
      primaryItem= primaryItem,
      secondaryItem= secondaryItem,
      description= description,
      checked= checked,
      onSelect= onSelect,
      onPrimaryClick= onPrimaryClick,
      onSecondaryClick= onSecondaryClick
    )
  }
}
