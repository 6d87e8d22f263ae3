package com.zenmetix.blueprint.compose.theme

import androidx.compose.ui.graphics.Color
import com.zenmetix.blueprint.compose.fundamental.BPColor

/**
 * Light palette, each role paired with a dark counterpart below; keep the two sets in step when
 * adding or renaming a role.
 */
val lightPrimary = Color(0xFF2453D2)
val lightOnPrimary = Color(0xFFFFFFFF)
val lightPrimaryContainer = Color(0xFFDCE1FF)
val lightOnPrimaryContainer = Color(0xFF00164F)
val lightSecondary = Color(0xFF006491)
val lightOnSecondary = Color(0xFFFFFFFF)
val lightSecondaryContainer = Color(0xFFC9E6FF)
val lightOnSecondaryContainer = Color(0xFF001E2F)
val lightTertiary = Color(0xFF415AA9)
val lightOnTertiary = Color(0xFFFFFFFF)
val lightTertiaryContainer = Color(0xFFDCE1FF)
val lightOnTertiaryContainer = Color(0xFF00164E)
val lightError = Color(0xFFBE0F09)
val lightErrorContainer = Color(0xFFFFDAD4)
val lightOnError = Color(0xFFFFFFFF)
val lightOnErrorContainer = Color(0xFF410000)
val lightBackground = Color(0xFFFEFBFF)
val lightOnBackground = Color(0xFF1B1B1F)
val lightOutline = Color(0xFF767680)
val lightInverseOnSurface = Color(0xFFF2F0F4)
val lightInverseSurface = Color(0xFF303034)
val lightInversePrimary = Color(0xFFB6C4FF)
/**
 * Same value as lightPrimary, so the surface tint follows the primary brand color.
 */
val lightSurfaceTint = Color(0xFF2453D2)
val lightOutlineVariant = Color(0xFFC6C6D0)
val lightScrim = Color(0xFF000000)
/**
 * Surface colors come from the BPColor design tokens rather than literals, so they change whenever
 * those tokens change.
 */
val lightSurface = BPColor.Backgrounds.Low
val lightOnSurface = Color(0xFF1B1B1F)
val lightSurfaceVariant = BPColor.Backgrounds.Hi
val lightOnSurfaceVariant = Color(0xFF45464F)
val lightSurfaceContainerHigh = Color(0xFFE9E7EC)
val lightSurfaceContainerHighest = Color(0xFFE4E2E6)
val darkPrimary = Color(0xFFB6C4FF)
val darkOnPrimary = Color(0xFF00277E)
val darkPrimaryContainer = Color(0xFF003AB1)
val darkOnPrimaryContainer = Color(0xFFDCE1FF)
val darkSecondary = Color(0xFF8ACEFF)
val darkOnSecondary = Color(0xFF00344E)
val darkSecondaryContainer = Color(0xFF004B6F)
val darkOnSecondaryContainer = Color(0xFFC9E6FF)
val darkTertiary = Color(0xFFB5C4FF)
val darkOnTertiary = Color(0xFF062978)
val darkTertiaryContainer = Color(0xFF274190)
val darkOnTertiaryContainer = Color(0xFFDCE1FF)
val darkError = Color(0xFFFFB4A8)
val darkErrorContainer = Color(0xFF930001)
val darkOnError = Color(0xFF690000)
val darkOnErrorContainer = Color(0xFFFFDAD4)
val darkBackground = Color(0xFF1B1B1F)
val darkOnBackground = Color(0xFFE4E1E6)
val darkOutline = Color(0xFF90909A)
val darkInverseOnSurface = Color(0xFF1B1B1F)
val darkInverseSurface = Color(0xFFE4E1E6)
/**
 * Inverse primary in dark mode reuses the light primary value, and darkPrimary matches
 * lightInversePrimary.
 */
val darkInversePrimary = Color(0xFF2453D2)
val darkSurfaceTint = Color(0xFFB6C4FF)
val darkOutlineVariant = Color(0xFF45464F)
val darkScrim = Color(0xFF000000)
/**
 * Dark surface is deeper than darkBackground, unlike the light set, where surface comes from
 * BPColor.
 */
val darkSurface = Color(0xFF131316)
val darkOnSurface = Color(0xFFC8C6CA)
val darkSurfaceVariant = Color(0xFF45464F)
val darkOnSurfaceVariant = Color(0xFFC6C6D0)
