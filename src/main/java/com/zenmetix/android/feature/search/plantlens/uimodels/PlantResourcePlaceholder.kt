package com.zenmetix.android.feature.search.plantlens.uimodels

import androidx.annotation.DrawableRes
import com.zenmetix.android.R

/**
 * Pairs a care keyword (title) with the icon shown for it. Titles are lowercase fragments such as
 * "not" and "full-sun", not display text.
 */
enum class PlantResourcePlaceholder(
    val title: String,
    @DrawableRes val drawableResId: Int
) {
    INTERVAL("interval", R.drawable.ic_plantlens_interval),
    DROP("drop", R.drawable.ic_plantlens_drop),
    WEATHER_CLEAR("full-sun", R.drawable.ic_plantlens_full_sun),
    WEATHER_CLOUD("cloud", R.drawable.ic_plantlens_cloud),
    WATER_HEATER("humidity", R.drawable.ic_plantlens_humidity),
    NEVER("never", R.drawable.ic_plantlens_water_never),
    NOT_NEEDED("not", R.drawable.ic_plantlens_water_not_needed),
    SOIL("soil", R.drawable.ic_plantlens_soil);

    companion object
}
