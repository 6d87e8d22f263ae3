package com.zenmetix.android.feature.select.utils.paintconfigurator

import androidx.annotation.ColorRes
import com.zenmetix.android.feature.select.R

/**
 * color holds generated resource ids, which can change whenever resources are rebuilt, so parceled
 * enum names are the stable key.
 */
enum class PaintConfiguratorColor(val title: String, @ColorRes val color: Int) {
    BLUE("Blue", R.color.paint_blue),
    BROWN("Brown", R.color.paint_brown),
    GREEN("Green", R.color.paint_green),
    GREIGE("Greige", R.color.paint_greige),
    GRAY("Gray", R.color.paint_gray),
    OFF_WHITE("Off-white", R.color.paint_off_white),
    ORANGE("Orange", R.color.paint_orange),
    RED("Red", R.color.paint_red),
    WHITE("White", R.color.paint_white),
    YELLOW("Yellow", R.color.paint_yellow),
    PURPLE("Purple", R.color.paint_purple),
    PINK("Pink", R.color.paint_pink),
    BLACK("Black", R.color.paint_black),
    HGSW("2024 HGSW Color Collection", R.color.paint_hgsw),
    /**
     * Blank titles mark the swatch entries that follow a titled collection header; each header is
     * followed by ONE to FOUR.
     */
    HGSW_ONE("", R.color.paint_hgsw_one),
    HGSW_TWO("", R.color.paint_hgsw_two),
    HGSW_THREE("", R.color.paint_hgsw_three),
    HGSW_FOUR("", R.color.paint_hgsw_four),
    VALSPAR("2023 Colors of the Year", R.color.paint_valspar),
    VALSPAR_ONE("", R.color.paint_valspar_one),
    VALSPAR_TWO("", R.color.paint_valspar_two),
    VALSPAR_THREE("", R.color.paint_valspar_three),
    VALSPAR_FOUR("", R.color.paint_valspar_four),
    STAINMASTER("STAINMASTER Color Collection", R.color.paint_stainmaster),
    STAINMASTER_ONE( "", R.color.paint_stainmaster_one),
    STAINMASTER_TWO("", R.color.paint_stainmaster_two),
    STAINMASTER_THREE("", R.color.paint_stainmaster_three),
    STAINMASTER_FOUR("", R.color.paint_stainmaster_four),

    SCANDINAVIAN_MINIMALISM("Scandinavian Minimalism", R.color.paint_scandinavian_minimalism),
    SCANDINAVIAN_MINIMALISM_ONE("", R.color.paint_scandinavian_minimalism_one),
    SCANDINAVIAN_MINIMALISM_TWO("", R.color.paint_scandinavian_minimalism_two),
    SCANDINAVIAN_MINIMALISM_THREE("", R.color.paint_scandinavian_minimalism_three),
    SCANDINAVIAN_MINIMALISM_FOUR("", R.color.paint_scandinavian_minimalism_four),
    RUSTIC_FARMHOUSE("Rustic Farmhouse", R.color.paint_rustic_farmhouse),
    RUSTIC_FARMHOUSE_ONE("", R.color.paint_rustic_farmhouse_one),
    RUSTIC_FARMHOUSE_TWO("", R.color.paint_rustic_farmhouse_two),
    RUSTIC_FARMHOUSE_THREE("", R.color.paint_rustic_farmhouse_three),
    RUSTIC_FARMHOUSE_FOUR("", R.color.paint_rustic_farmhouse_four),
    INDUSTRIAL_REFRESH("Industrial Refresh", R.color.paint_industrial_refresh),
    INDUSTRIAL_REFRESH_ONE("", R.color.paint_industrial_refresh_one),
    INDUSTRIAL_REFRESH_TWO("", R.color.paint_industrial_refresh_two),
    INDUSTRIAL_REFRESH_THREE("", R.color.paint_industrial_refresh_three),
    INDUSTRIAL_REFRESH_FOUR("", R.color.paint_industrial_refresh_four),
    EUROPEAN_COUNTRYSIDE("European Countryside", R.color.paint_european_countryside),
    EUROPEAN_COUNTRYSIDE_ONE("", R.color.paint_european_countryside_one),
    EUROPEAN_COUNTRYSIDE_TWO("", R.color.paint_european_countryside_two),
    EUROPEAN_COUNTRYSIDE_THREE("", R.color.paint_european_countryside_three),
    EUROPEAN_COUNTRYSIDE_FOUR("", R.color.paint_european_countryside_four),
    RELAXED_COASTAL("Relaxed Coastal", R.color.paint_relaxed_coastal),
    RELAXED_COASTAL_ONE("", R.color.paint_relaxed_coastal_one),
    RELAXED_COASTAL_TWO("", R.color.paint_relaxed_coastal_two),
    RELAXED_COASTAL_THREE("", R.color.paint_relaxed_coastal_three),
    RELAXED_COASTAL_FOUR("", R.color.paint_relaxed_coastal_four),
    EARTHY_CHARM("Earthy Charm", R.color.paint_earthy_charm),
    EARTHY_CHARM_ONE("", R.color.paint_earthy_charm_one),
    EARTHY_CHARM_TWO("", R.color.paint_earthy_charm_two),
    EARTHY_CHARM_THREE("", R.color.paint_earthy_charm_three),
    EARTHY_CHARM_FOUR("", R.color.paint_earthy_charm_four),
    BOHO_CHIC("Boho Chic", R.color.paint_boho_chic),
    BOHO_CHIC_ONE("", R.color.paint_boho_chic_one),
    BOHO_CHIC_TWO("", R.color.paint_boho_chic_two),
    BOHO_CHIC_THREE("", R.color.paint_boho_chic_three),
    BOHO_CHIC_FOUR("", R.color.paint_boho_chic_four),
    CLASSIC_COLORS("Classic Colors", R.color.paint_classic_colors),
    CLASSIC_COLORS_ONE("", R.color.paint_classic_colors_one),
    CLASSIC_COLORS_TWO("", R.color.paint_classic_colors_two),
    CLASSIC_COLORS_THREE("", R.color.paint_classic_colors_three),
    CLASSIC_COLORS_FOUR("", R.color.paint_classic_colors_four),
    MAGNOLIA_COLLECTION("Magnolia Home Castle Collection", R.color.paint_magnolia_collection),
    /**
     * These three share resource ids with CLASSIC_COLORS_ONE to THREE, so they show the same
     * colors.
     */
    MAGNOLIA_COLLECTION_ONE("", R.color.paint_magnolia_collection_one),
    MAGNOLIA_COLLECTION_TWO("", R.color.paint_magnolia_collection_two),
    MAGNOLIA_COLLECTION_THREE("", R.color.paint_magnolia_collection_three),
    MAGNOLIA_COLLECTION_FOUR("", R.color.paint_magnolia_collection_four),

}
