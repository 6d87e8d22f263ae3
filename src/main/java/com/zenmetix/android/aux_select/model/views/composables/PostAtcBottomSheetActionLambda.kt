package com.zenmetix.android.aux_select.model.views.composables

import androidx.compose.runtime.Composer
import com.zenmetix.android.aux_select.model.presentation.uimodel.AdditionalServiceItemUIModel

internal class PostAtcBottomSheetActionLambda(
	val item: AdditionalServiceItemUIModel,
	val actionItem: AdditionalServiceItemUIModel,
	val buttonText: String
) : Function2<Composer?, Int, Unit> {
  override fun invoke(p1: Composer?, p2: Int) {
    // Bar shows only while the item is unselected; clicking runs the action item's handler, not
    // the item's own.
    if(!item.isSelected) PostATCBottomBar(buttonText= buttonText, onClick= actionItem.onClick)
  }
}
