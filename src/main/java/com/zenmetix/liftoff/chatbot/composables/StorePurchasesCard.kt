package com.zenmetix.liftoff.chatbot.composables

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.zenmetix.liftoff.chatbot.R
import com.zenmetix.liftoff.chatbot.ui.theme.borderWidth
import com.zenmetix.liftoff.chatbot.ui.theme.colorBlack
import com.zenmetix.liftoff.chatbot.ui.theme.padding
import com.zenmetix.liftoff.chatbot.ui.theme.spacing
import com.zenmetix.liftoff.chatbot.ui.theme.textSize
import com.zenmetix.liftoff.chatui.ui.theme.Pink90
import com.zenmetix.liftoff.chatui.ui.theme.TitleStyle

@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
@Composable
internal fun StorePurchasesCard() {
    // Set to true by a tap; read after the card is laid out to trigger navigation during
    // composition.
    val openDialog = remember { mutableStateOf(false) }
    Card(
        modifier = Modifier
            .fillMaxSize()
            .border(
                borderWidth, Color.Transparent,
                shape = RectangleShape
            )
            .padding(start = spacing, top = padding, end = padding, bottom = 0.dp)
            .background(
                Pink90, shape = RectangleShape
            ),
        shape = RoundedCornerShape(padding),
    ) {
        // White rounded inner box over the pink card background, leaving a pink edge where the
        // card padding applies.
        Box(
            Modifier
                .fillMaxSize()
                .background(Color.White, RoundedCornerShape(padding)),
            contentAlignment = Alignment.Center
        ) {
            // The row, the title and the icon all set the same flag, so a tap anywhere on the card
            // line leads to the same navigation.
            Row(
                Modifier
                    .padding(start = padding, top = spacing, end = padding, bottom = spacing)
                    .clickable(onClick = {
                        openDialog.value = true
                    }),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The weight with fill = true makes the title take all width left after the
                // chevron, keeping the icon pinned to the end of the row.
                Text(
                    text = stringResource(id = R.string.pro_purchase_history),
                    modifier = Modifier
                        .weight(1f, true)
                        .clickable(onClick = {
                            openDialog.value = true
                        }),
                    fontSize = textSize,
                    style = TitleStyle.copy(color = colorBlack, fontWeight = FontWeight.Bold),
                )

                // Turning off minimum touch-target enforcement lets the icon button take only its
                // content size, so the chevron does not widen the row's height beyond the text.
                CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                    IconButton(
                        modifier = Modifier.align(Alignment.CenterVertically),
                        onClick = {
                            openDialog.value = true
                        },
                        content = {
                            Icon(
                                imageVector = Icons.Default.ChevronRight,
                                contentDescription = null,
                                Modifier.size(24.dp),
                            )
                        })
                }
            }
        }
    }
    // A tap opens the orders page once, then the flag is reset
    if (openDialog.value) {
        // The link opens in whatever app handles ACTION_VIEW for this https URI, usually a
        // browser, so the orders page is shown outside this chat screen.
        val uri = Uri.parse("https://shop.example/account/orders")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        LocalContext.current.startActivity(intent)
        // Clearing the flag ends the navigation branch, so the next recomposition does not start
        // the same activity again; a later tap sets it to true once more.
        openDialog.value = false
    }
}
