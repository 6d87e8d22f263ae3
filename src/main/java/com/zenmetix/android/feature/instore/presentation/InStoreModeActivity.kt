/*
 * Shows the in-store landing screen for the store that StoreManager holds as current. onCreate
 * loads that store into the view model and sets Compose content that collects the model's uiModel
 * with the lifecycle. Taps go through InStoreModeLandingActions to search, the interactive store
 * map, or a banner's link.
 */
package com.zenmetix.android.feature.instore.presentation

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.getValue
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zenmetix.android.controller.root.MainActivity
import com.zenmetix.android.controller.storemap.InteractiveStoreMapActivity
import com.zenmetix.android.core.dagger.Injectable
import com.zenmetix.android.feature.instore.presentation.view.composables.other.InStoreModeLandingActions
import com.zenmetix.android.feature.instore.presentation.view.composables.other.StoreModeLandingScreen
import com.zenmetix.android.feature.instore.presentation.viewmodel.InStoreModeLandingViewModel
import com.zenmetix.android.sdk.network.manager.StoreManager
import com.zenmetix.componenthub.action.Action
import com.zenmetix.componenthub.action.ActionHandler
import javax.inject.Inject

/**
 * Host of the in-store mode landing screen for the user's current store. No screen of the app
 * opens it: it is started by its intent.
 */
class InStoreModeActivity : AppCompatActivity(), Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Built through the injected factory, so injection must have happened before viewModel is
     * first read in onCreate.
     */
    private val viewModel: InStoreModeLandingViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val store = StoreManager.getInstance().currentStore
        // With no current store there is nothing to show, so the activity closes before loading or
        // drawing anything.
        if (store == null) {
            finish()
            return
        }
        // load runs on every onCreate, recreations included. The handler does no work of its own:
        // any action reaches onSuccess at once, and onFailure never runs.
        viewModel.load(store, object : ActionHandler {
            override fun handleAction(action: Action, onSuccess: () -> Unit, onFailure: () -> Unit) = onSuccess()
        })
        // Popular areas and see all both open the map for the same store. A banner with no message
        // does nothing.
        val actions = InStoreModeLandingActions(
            onNavigateToSearch = { startActivity(Intent(this, MainActivity::class.java).setAction(Intent.ACTION_SEARCH)) },
            onPopularAreaItemClick = { InteractiveStoreMapActivity.start(this, store) },
            onMarketingBannerItemClick = { banner -> banner.message?.let(::openBannerLink) },
            onPromotionalBannerTierOneClick = { banner -> banner.message?.let(::openBannerLink) },
            onSeeAllAreasClick = { InteractiveStoreMapActivity.start(this, store) },
        )
        setContent {
            // Collection pauses while the activity is below started, and each new model recomposes
            // the screen.
            val uiModel by viewModel.uiModel.collectAsStateWithLifecycle()
            StoreModeLandingScreen(uiModel, actions, enableSpacer = true, inflater = layoutInflater)
        }
    }

    /** Opens a banner's link; with no app to open it, the screen stays as it is. */
    private fun openBannerLink(link: String) {
        try {
            // Uri.parse does not check the link. A link no app can open throws
            // ActivityNotFoundException, which is caught below.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        } catch (e: ActivityNotFoundException) {
        }
    }
}
