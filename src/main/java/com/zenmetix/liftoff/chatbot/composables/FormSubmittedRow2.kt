package com.zenmetix.liftoff.chatbot.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.zenmetix.liftoff.chatbot.payload.request.FormResponseModel

/**
 * Shows a submitted response as a right-aligned black bubble with white text.
 */
@Composable
fun FormSubmittedRow(formResponseModel: FormResponseModel){
    FormSubmittedRow(modifier = formSubmittedRowModifier, text = formResponseModel.text,
        backgroundColor = Color.Black.value, contentColor = Color.White.value)
}

/**
 * Colours are passed as the packed ULong value of a Color and rebuilt here.
 */
@Composable
fun FormSubmittedRow(modifier: Modifier = Modifier, text: String, backgroundColor: ULong,
                     contentColor: ULong){
    Row(modifier = modifier
        .wrapContentWidth(Alignment.End),
        horizontalArrangement = Arrangement.End
    ){
        Card(modifier = Modifier
            .padding(top = 4.dp, bottom = 5.dp)
            .wrapContentWidth(Alignment.End),
            colors = CardDefaults.cardColors(containerColor = Color(backgroundColor),
                contentColor = Color(contentColor)),
            shape = RoundedCornerShape(
                topStart = roundnessOfCornerRadius,
                topEnd = roundnessOfCornerRadius,
                bottomEnd = 0.dp,
                bottomStart = roundnessOfCornerRadius
            )
        ){
            MediumText(
                textTxT = text,
                modifierInherit = Modifier
                    .padding(8.dp),
                fontWeightAttr = FontWeight.Normal
            )
        }
    }
}
