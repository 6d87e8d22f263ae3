/*
 * Builds the Material 3 theme for Blueprint screens. It holds two colour schemes made from light
 * and dark tokens and one typography made from BPFont. BlueprintTheme picks a scheme and passes
 * both to MaterialTheme, and composables below read them through MaterialTheme.colorScheme and
 * MaterialTheme.typography. The schemes and typography are top-level vals, built once when the
 * file's values are first used rather than on each recomposition.
 */
package com.zenmetix.blueprint.compose.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import com.zenmetix.blueprint.compose.fundamental.BPFont

/** Outline colour of Blueprint controls, such as the dashed border of a disabled chip. */
val blueprintColor19 = lightOutline

/**
 * Any role not named here keeps lightColorScheme's default value. This scheme also sets
 * surfaceContainerHigh and surfaceContainerHighest.
 */
private val lightColors = lightColorScheme(
    primary = lightPrimary, onPrimary = lightOnPrimary,
    primaryContainer = lightPrimaryContainer, onPrimaryContainer = lightOnPrimaryContainer,
    inversePrimary = lightInversePrimary,
    secondary = lightSecondary, onSecondary = lightOnSecondary,
    secondaryContainer = lightSecondaryContainer, onSecondaryContainer = lightOnSecondaryContainer,
    tertiary = lightTertiary, onTertiary = lightOnTertiary,
    tertiaryContainer = lightTertiaryContainer, onTertiaryContainer = lightOnTertiaryContainer,
    background = lightBackground, onBackground = lightOnBackground,
    surface = lightSurface, onSurface = lightOnSurface,
    surfaceVariant = lightSurfaceVariant, onSurfaceVariant = lightOnSurfaceVariant,
    surfaceTint = lightSurfaceTint,
    inverseSurface = lightInverseSurface, inverseOnSurface = lightInverseOnSurface,
    error = lightError, onError = lightOnError,
    errorContainer = lightErrorContainer, onErrorContainer = lightOnErrorContainer,
    outline = lightOutline, outlineVariant = lightOutlineVariant, scrim = lightScrim,
    surfaceContainerHigh = lightSurfaceContainerHigh,
    surfaceContainerHighest = lightSurfaceContainerHighest,
)

/**
 * Any role not named here, including every surface container role, takes darkColorScheme's default
 * value.
 */
private val darkColors = darkColorScheme(
    primary = darkPrimary, onPrimary = darkOnPrimary,
    primaryContainer = darkPrimaryContainer, onPrimaryContainer = darkOnPrimaryContainer,
    inversePrimary = darkInversePrimary,
    secondary = darkSecondary, onSecondary = darkOnSecondary,
    secondaryContainer = darkSecondaryContainer, onSecondaryContainer = darkOnSecondaryContainer,
    tertiary = darkTertiary, onTertiary = darkOnTertiary,
    tertiaryContainer = darkTertiaryContainer, onTertiaryContainer = darkOnTertiaryContainer,
    background = darkBackground, onBackground = darkOnBackground,
    surface = darkSurface, onSurface = darkOnSurface,
    surfaceVariant = darkSurfaceVariant, onSurfaceVariant = darkOnSurfaceVariant,
    surfaceTint = darkSurfaceTint,
    inverseSurface = darkInverseSurface, inverseOnSurface = darkInverseOnSurface,
    error = darkError, onError = darkOnError,
    errorContainer = darkErrorContainer, onErrorContainer = darkOnErrorContainer,
    outline = darkOutline, outlineVariant = darkOutlineVariant, scrim = darkScrim,
)

/**
 * Only ten roles are set. The others, such as headlineLarge or labelSmall, keep Material's default
 * styles, so text using those roles gets no BPFont style. labelMedium takes BPFont.label.
 */
private val blueprintTypography = Typography(
    displayLarge = BPFont.display,
    headlineMedium = BPFont.headlineMedium,
    titleLarge = BPFont.titleLarge,
    titleMedium = BPFont.titleMedium,
    titleSmall = BPFont.titleSmall,
    bodyLarge = BPFont.bodyLarge,
    bodyMedium = BPFont.bodyMedium,
    bodySmall = BPFont.bodySmall,
    labelLarge = BPFont.labelLarge,
    labelMedium = BPFont.label,
)

/**
 * Material 3 theme in Blueprint's colours and type scale; the light or dark palette follows the
 * system setting unless [darkTheme] says otherwise.
 */
@Composable
fun BlueprintTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    // darkTheme defaults to isSystemInDarkTheme(), read during composition, so a change in the
    // system setting recomposes with the other scheme. Passing a value fixes the scheme.
    MaterialTheme(
        colorScheme = if (darkTheme) darkColors else lightColors,
        typography = blueprintTypography,
        content = content
    )
}
