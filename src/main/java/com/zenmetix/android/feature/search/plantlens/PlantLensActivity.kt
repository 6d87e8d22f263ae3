/*
 * Builds its navigation in code rather than from XML. The content is a container with a fixed id,
 * a NavHostFragment inside it is reused or added, and the graph is then set with the intent's
 * extras as the start destination's arguments. Both camera destinations are PlantLensFragment,
 * told apart only by their is_diagnose_flow default.
 */
package com.zenmetix.android.feature.search.plantlens

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.NavType
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.dialog
import androidx.navigation.fragment.fragment
import com.zenmetix.android.feature.search.R
import com.zenmetix.android.feature.search.combinedscan.CombinedImageViewFragment

/**
 * Hosts the plant lens screens, whose fragments share the activity-scoped view models: the camera
 * (identify, or the diagnose capture when the extra "is_diagnose_flow" is true), the photo being
 * searched, the top matches, the shop and error sheets, the diagnose questions and result. Started by
 * its intent.
 */
class PlantLensActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FragmentContainerView(this).apply { id = R.id.plant_lens_nav_host })
        // A recreated activity already has the restored host in its fragment manager, so the host
        // is looked up first. Only on first creation is a new one added, using commitNow so that
        // navController is usable on the next line.
        val navHost = supportFragmentManager.findFragmentById(R.id.plant_lens_nav_host) as NavHostFragment?
            ?: NavHostFragment().also {
                supportFragmentManager.beginTransaction().replace(R.id.plant_lens_nav_host, it).setPrimaryNavigationFragment(it).commitNow()
            }
        val navController = navHost.navController
        // Example: with is_diagnose_flow true in the intent, the graph starts at analysisFragment;
        // with false or no extra, it starts at plantLensFragment. Because the extras are the start
        // arguments, they also override that destination's default.
        navController.setGraph(navController.createGraph(R.id.plant_lens_graph, if (intent.getBooleanExtra("is_diagnose_flow", false)) R.id.analysisFragment else R.id.plantLensFragment) {
            fragment<PlantLensFragment>(R.id.plantLensFragment) {
                argument("is_diagnose_flow") { type = NavType.BoolType; defaultValue = false }
                action(R.id.navigate_to_combined_image_view) { destinationId = R.id.combinedImageViewFragment }
            }
            fragment<PlantLensFragment>(R.id.analysisFragment) {
                // A navigation that passes no arguments still lands in the right flow: the default
                // is true here and false for plantLensFragment.
                argument("is_diagnose_flow") { type = NavType.BoolType; defaultValue = true }
                action(R.id.action_analysisFragment_to_defaultVisualSearchFragment) { destinationId = R.id.dynamicTileFragment }
            }
            fragment<PlantDiagnosisQuesFragment>(R.id.dynamicTileFragment) {
                action(R.id.action_to_plantDiagnosisResultFragment) { destinationId = R.id.plantDiagnosisResultFragment }
                action(R.id.action_to_plantaDiagnoseFragment) { destinationId = R.id.analysisFragment }
            }
            fragment<CombinedImageViewFragment>(R.id.combinedImageViewFragment)
            fragment<PlantLensTopMatchFragment>(R.id.plantLensTopMatchFragment)
            // Dialog destinations open as DialogFragments over the current screen instead of
            // replacing it.
            dialog<PlantLensShopProductsBottomSheetFragment>(R.id.plantLensShopProductsFragment)
            dialog<PlantErrorBottomSheetFragment>(R.id.nav_diagnostic_failure)
            fragment<PlantDiagnosisResultFragment>(R.id.plantDiagnosisResultFragment) {
                action(R.id.actionLensDiagnoseResultToProductGridView) { destinationId = R.id.plantLensShopProductsFragment }
            }
        }, intent.extras)
    }
}
