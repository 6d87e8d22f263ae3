package com.zenmetix.android.feature.search.plantlens.views.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont

import kotlinx.coroutines.delay

@Composable
fun DiagnosisLowesLoadingAnimation(modifier: Modifier = Modifier, initialText: String, finalText: String) {
    // initialText is read only on first composition; later changes to it are ignored by remember.
    val loaderText = remember { mutableStateOf(initialText) }

    LaunchedEffect(Unit) {
        // The text switches once, five seconds after first composition; the keyed Unit effect
        // never restarts on recomposition, so later changes to finalText are not shown.
        delay(5000)
        loaderText.value = finalText
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(BPColor.Constant.c.copy(alpha = .7f))
            .clickable(onClick = {}),
        contentAlignment = Alignment.Center
    ) {
        Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
            LottieAnimation(
                rememberLottieComposition(LottieCompositionSpec.Asset("lottie_lowes_inspiration_loading.json")).value,
                iterations = LottieConstants.IterateForever
            )
            Text(
                text = loaderText.value,
                modifier = Modifier.align(Alignment.CenterHorizontally),
                style = BPFont.i.copy(color = BPColor.Backgrounds.b)
            )
        }
    }
}
