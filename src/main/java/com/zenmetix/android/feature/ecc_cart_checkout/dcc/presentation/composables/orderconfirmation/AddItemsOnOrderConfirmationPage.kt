package com.zenmetix.android.feature.ecc_cart_checkout.dcc.presentation.composables.orderconfirmation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.zenmetix.android.R
import com.zenmetix.blueprint.compose.fundamental.BPColor.Accents
import com.zenmetix.blueprint.compose.fundamental.BPColor.Labels
import com.zenmetix.blueprint.compose.fundamental.BPSize

@Composable
fun AddItemsToOrder() {
Row(
        modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = BPSize.topSpacing, end = BPSize.endSpacing, bottom = BPSize.verticalSpacing),
        horizontalArrangement = Arrangement.End
) {
    // The click handler does nothing.
    val modifier = Modifier.clickable(onClick = {})
    // The clickable modifier sits on the Text alone, so only the label area is tappable, not the
    // full-width Row.
    Text(
            modifier = modifier,
            text = stringResource(R.string.lbl_add_items_on_the_order),
            color = Accents.accentBlue2,
            fontSize = BPSize.baseSize.value.sp,
            fontWeight = FontWeight.Bold
    )
}
}

@Composable
fun PickUpItemInformation(modifier: Modifier = Modifier) {
Column(
        modifier = modifier
                .border(
                        width = BPSize.borderWidth,
                        color = Accents.accentGray2,
                        shape = RoundedCornerShape(BPSize.baseSize)
                )
                .background(Accents.accentGray1)
) {
Row(
        modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .padding(start = BPSize.baseSize, top = BPSize.verticalSpacing),
        verticalAlignment = Alignment.CenterVertically
) {

    // The icon carries its own content description, so screen readers announce it separately from
    // the text beside it.
    Image(
            painter = painterResource(
                    id = R.drawable.ic_arrow_downward_24px
            ),
            modifier = Modifier.size(BPSize.iconSize),
            contentDescription = stringResource(id = R.string.content_desc_item_to_be_collected)
    )

    Text(
            modifier = Modifier.padding(start = BPSize.baseSize),
            text = stringResource(R.string.item_to_be_collected),
            color = Labels.primary,
            fontSize = BPSize.baseSize.value.sp
    )
}
    // This sits inside the bordered Column, so the add-items link shares the card's border and
    // background.
    AddItemsToOrder()
}
}
