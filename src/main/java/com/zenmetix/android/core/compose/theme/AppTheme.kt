/*
 * Holds the app's fixed dimension tokens and its theme entry point. AppDimens is a plain class of
 * constant dp, sp, weight, colour and style values, and AppTheme.dimens exposes one shared
 * instance of it. The AppTheme composable hands the light or dark choice on to the design system's
 * theme. The dimensions are not read from any composition local, so they stay the same in light
 * and dark mode and on every screen.
 */
package com.zenmetix.android.core.compose

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.theme.BlueprintTheme

/**
 * Dimensions of the app's Compose screens: spacings and sizes in dp, text sizes, line heights and
 * letter spacings in sp, and row weights.
 */
class AppDimens {
    val badgePadding: Dp = 4.dp
    val borderStrokeWidth: Dp = 1.dp
    val borderWidth: Dp = 1.dp
    val brandImageHeight: Dp = 32.dp
    val brandImageWidth: Dp = 96.dp
    val bulletStartPadding: Dp = 8.dp
    val bulletTextWidth: Dp = 16.dp
    val bulletTopPadding: Dp = 4.dp
    val cardBorderWidth: Dp = 1.dp
    val cardCornerRadius: Dp = 8.dp
    val cardHeight: Dp = 120.dp
    val cardHorizontalPadding: Dp = 16.dp
    val cardSelectionOffset: Dp = 4.dp
    val cardSpacing: Dp = 12.dp
    val cardVerticalPadding: Dp = 12.dp
    /**
     * contentPadding, horizontalPadding, padding, paddingStart, spacingMedium and standardSpacing
     * all equal 16 dp. They are separate values, so changing one leaves the others as they are.
     */
    val contentPadding: Dp = 16.dp
    val contentSpacing: Dp = 8.dp
    val cornerRadius: Dp = 8.dp
    val cornerRadiusSmall: Dp = 4.dp
    val descriptionBottomPadding: Dp = 8.dp
    val dimen_2: Dp = 2.dp
    val dividerInset: Dp = 16.dp
    val dividerThickness: Dp = 1.dp
    val horizontalPadding: Dp = 16.dp
    val iconTextSpacing: Dp = 8.dp
    val imageBottomPadding: Dp = 8.dp
    val imageCornerRadius: Dp = 8.dp
    val imageEndSpacing: Dp = 8.dp
    val imageSize: Dp = 64.dp
    val imageStartPadding: Dp = 16.dp
    val imageStartSpacing: Dp = 8.dp
    val itemSpacing: Dp = 8.dp
    val padding: Dp = 16.dp
    val paddingBottom: Dp = 16.dp
    val paddingStart: Dp = 16.dp
    val paddingTop: Dp = 16.dp
    val ratingSpacing: Dp = 4.dp
    val roomCardHeight: Dp = 160.dp
    val selectionBorderWidth: Dp = 2.dp
    val selectionCardCornerRadius: Dp = 8.dp
    val selectionCornerRadius: Dp = 8.dp
    val selectionOffset: Dp = 4.dp
    val sizeRegular: Dp = 16.dp
    val smallCornerRadius: Dp = 4.dp
    val smallRound: Dp = 4.dp
    val smallSpacing: Dp = 4.dp
    val spacing: Dp = 8.dp
    val spacingLarge: Dp = 24.dp
    val spacingMedium: Dp = 16.dp
    val spacingMediumLarge: Dp = 20.dp
    val spacingTiny: Dp = 4.dp
    val specLabelSpacing: Dp = 4.dp
    val standardSpacing: Dp = 16.dp
    val swatchHeight: Dp = 48.dp
    val swatchWidth: Dp = 48.dp
    val topSpacing: Dp = 16.dp
    /**
     * Badge text is 11 sp on a 14 sp line with 0.5 sp letter spacing.
     */
    val badgeFontSize: TextUnit = 11.sp
    val badgeLetterSpacing: TextUnit = 0.5.sp
    val badgeLineHeight: TextUnit = 14.sp
    val body: TextUnit = 14.sp
    val bodyDefault: TextUnit = 14.sp
    val bodyFontSize: TextUnit = 14.sp
    val bodyLineHeight: TextUnit = 20.sp
    val bulletLineHeight: TextUnit = 20.sp
    val bulletTextSize: TextUnit = 14.sp
    val cardHeaderLetterSpacing: TextUnit = 0.5.sp
    val countFontSize: TextUnit = 12.sp
    val countLetterSpacing: TextUnit = 0.25.sp
    /**
     * dimen_3 is a text size of 12 sp, not a dp value like dimen_2.
     */
    val dimen_3: TextUnit = 12.sp
    val footerTextSize: TextUnit = 12.sp
    val footnoteFontSize: TextUnit = 11.sp
    val headerFontSize: TextUnit = 20.sp
    val headlineHeading: TextUnit = 28.sp
    val letterSpacing: TextUnit = 0.25.sp
    val lineHeight: TextUnit = 20.sp
    /**
     * p1 is 0.25 sp, the same as letterSpacing and countLetterSpacing.
     */
    val p1: TextUnit = 0.25.sp
    val priceTextSize: TextUnit = 20.sp
    val ratingCountFontSize: TextUnit = 12.sp
    val subtitleFontSize: TextUnit = 16.sp
    val subtitleLineHeight: TextUnit = 22.sp
    val superscriptSize: TextUnit = 10.sp
    val textLineHeight: TextUnit = 20.sp
    val titleLetterSpacing: TextUnit = 0.15.sp
    /**
     * All three weights are 1, so children weighted with any mix of them split the space equally.
     */
    val itemWeight = 1f
    val buttonWeight = 1f
    val fullWeight = 1f
    /**
     * A constant colour, so it stays the same when the theme switches to dark.
     */
    val bodyTextColor = Color(0xFF1A1A1A)
    /**
     * BPFont.body is read once, when AppDimens is constructed.
     */
    val bodyTextStyle: TextStyle = BPFont.body
}

/** The app's Compose theme: Blueprint colours and type, plus the app [dimens]. */
object AppTheme {
    /**
     * One AppDimens is created when AppTheme is first accessed, and every screen shares it.
     */
    val dimens = AppDimens()
}

/** Wraps a screen of the app in its theme (light or dark as the system says unless [darkTheme] is given). */
@Composable
fun AppTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    // The darkTheme default is evaluated at each call, so the theme follows the system setting
    // unless the caller pins it.
    BlueprintTheme(darkTheme = darkTheme, content = content)
}
