package com.zenmetix.android.feature.select.presentation.views

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.navigation.NavArgument
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.fullstory.FS
import com.zenmetix.android.core.bottomnavigation.handleBackPressed
import com.zenmetix.android.core.chatbot.LucaChatOwner
import com.zenmetix.android.core.chatbot.LucaChatViewModel
import com.zenmetix.android.core.dagger.Injectable
import com.zenmetix.android.core.dagger.presentation.GenericViewModelStateFactory
import com.zenmetix.android.core.deeplink.DeeplinkDevlytics
import com.zenmetix.android.core.paintconfigurator.PaintConfiguratorDetailRequest
import com.zenmetix.android.core.utils.PaintConfiguratorViewType
import com.zenmetix.android.feature.select.R
import com.zenmetix.android.feature.select.databinding.ActivityPaintConfiguratorBinding
import com.zenmetix.android.feature.select.presentation.uimodel.PaintProductUIModel
import com.zenmetix.android.feature.select.presentation.viewmodel.paintconfigurator.PaintConfiguratorViewModel
import com.zenmetix.liftoff.chatbot.model.session.ChatToken
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import okhttp3.OkHttpClient
import javax.inject.Inject

class PaintConfiguratorActivity : AppCompatActivity(), HasAndroidInjector, Injectable, LucaChatOwner {

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var viewModelFactory: PaintConfiguratorViewModel.Factory

    @Inject
    lateinit var lucaChatViewModel: LucaChatViewModel

    @Inject
    lateinit var deeplinkDevlytics: DeeplinkDevlytics
    lateinit var navController: NavController
    /**
     * The factory gets an empty Bundle as default state, so the ViewModel does not see the intent
     * extras through it.
     */
    private val paintConfiguratorViewModel: PaintConfiguratorViewModel by viewModels {
        GenericViewModelStateFactory(viewModelFactory, this, Bundle())
    }

    override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector

    lateinit var binding: ActivityPaintConfiguratorBinding

    private var searchTextWatcher: TextWatcher? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaintConfiguratorBinding.inflate(layoutInflater)

        setContentView(binding.root)

        intent?.data?.let { uri ->
            val deeplinkInfo = uri.toString()
            deeplinkDevlytics.trackDeeplink(deeplinkInfo)
        }

        updateToolbar(false, null, false)

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
        // Only a fresh launch builds the graph here. After recreation the NavController restores
        // its own graph and back stack, and setting the graph again would reset them.
        if(savedInstanceState == null) setupNavGraph()

    }

    override fun onResume() {
        super.onResume()
        // Clearing the field on every resume also calls any onTextChanged callback registered by
        // updateToolbar, with an empty string.
        binding.searchInput.setText("")
        try {
            // Reading the graph throws when none has been set yet
            navController.graph
        } catch (e: java.lang.Exception) {
            // Covers the case where onCreate skipped setup because state was saved but no graph
            // exists. Without it, navigation would have no graph.
            setupNavGraph()
        }
    }

    fun setupNavGraph() {
        val navGraph = navController.navInflater.inflate(R.navigation.paint_configurator_graph)

        // Without this extra, or without a matching parcel, the graph keeps the start destination
        // declared in the XML.
        if (intent.hasExtra("paintConfiguratorDetail")) {
            val viewType = intent.getStringExtra("paintConfiguratorDetail")
            if(viewType == PaintConfiguratorViewType.PAINT_CONFIGURATOR.viewType) {
                val paintDetailModel = intent.extras?.getParcelable<PaintConfiguratorDetailRequest>(
                        "paintConfiguratorAttributes")

                paintDetailModel?.let {
                    navGraph.setStartDestination(R.id.paintConfig_select_detail_fragment)
                    // The value is attached as a graph-level default argument, so the chosen start
                    // fragment receives it without explicit navigation arguments.
                    navGraph.addArgument("paintConfigSelectModel",
                        NavArgument.Builder().setDefaultValue(it).build())
                }
            }
            else if (viewType == PaintConfiguratorViewType.PAINT_COLOR_WALL.viewType){

                // The same extra key holds a different Parcelable type depending on viewType, so
                // the read type must match the branch.
                val paintColorWallModel = intent.extras?.getParcelable< PaintProductUIModel>(
                        "paintConfiguratorAttributes")

                paintColorWallModel?.let {
                    navGraph.setStartDestination(R.id.paintConfigSelectedColorFragment)
                    navGraph.addArgument("paintConfigSelectedColor",
                        NavArgument.Builder().setDefaultValue(it).build())
                }
            }
        }
        // Assigning the graph is what navigates to the start destination. It must come after the
        // start destination and arguments are set.
        navController.graph = navGraph

    }

    override fun onBackPressed() {
        // The default back handling runs first, then the shared bottom-navigation handling for
        // this activity.
        super.onBackPressed()
        handleBackPressed(this)
    }

    fun hideKeyboard() {
        val view = binding.searchInput
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE)
        (imm as? InputMethodManager)?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun updateToolbar(
        showBackArrow: Boolean,
        title: Int?, //toolbar title may be null
        showSecondImage: Boolean,
        secondImage: Int =
            R.drawable.ic_baseline_arrow_back_24_paint,
        searchable: Boolean = false,
        onSearchTextChange: (String) -> Unit = {}
    ) {
        // Skips all toolbar setup when called before binding has been assigned.
        if (::binding.isInitialized) {
            binding.homePageLogo.isVisible = showSecondImage
            FS.Resources_setImageResource(binding.homePageLogo, R.drawable.ic_home_page_logo)
            // The toolbar is re-registered on each call, so the flags set below apply to the
            // current action bar.
            setSupportActionBar(binding.toolbar2)

            supportActionBar?.apply {

                // The secondImage drawable replaces the up arrow icon. It only shows when
                // showBackArrow is true.
                setHomeAsUpIndicator(
                    secondImage
                )
                setDisplayHomeAsUpEnabled(showBackArrow)

                setDisplayShowTitleEnabled(true)
                // A null title leaves the previously shown title unchanged.
                if (title != null) setTitle(title)

                searchTextWatcher?.let { binding.searchInput.removeTextChangedListener(it) }
                searchTextWatcher = null
                if (searchable) {
                    binding.toolbar.visibility = View.VISIBLE
                    binding.backArrow.setOnClickListener {
                        onBackPressedDispatcher.onBackPressed()
                    }
                    val watcher = object : TextWatcher {
                        override fun afterTextChanged(s: Editable?) {}
                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int
                        ) {
                        }

                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {
                            s.toString().also {
                                onSearchTextChange(it)
                            }
                        }
                    }
                    searchTextWatcher = watcher
                    binding.searchInput.addTextChangedListener(watcher)
                    // Clearing after the listener is attached makes onSearchTextChange fire once
                    // with "". Callers get a reset search term each time search mode is enabled.
                    binding.searchInput.setText("")
                    val imm =
                        binding.searchInput.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                    if (imm is InputMethodManager) {
                        // Shows the keyboard with SHOW_IMPLICIT and no hide flags. It runs only if
                        // the system service really is an InputMethodManager.
                        imm.toggleSoftInputFromWindow(
                            binding.searchInput.applicationWindowToken,
                            InputMethodManager.SHOW_IMPLICIT,
                            0
                        )
                    }
                    binding.searchInput.requestFocus()

                } else {
                    // In non-searchable mode the search container is removed from layout, not just
                    // hidden.
                    binding.toolbar.visibility = View.GONE
                }

            }
        }

        binding.toolbar2.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    companion object{
        const val DEFAULT_FLAGS = 0
    }

    /**
     * The token is read from the holder on every access, so callers always see the current value.
     */
    override val lucaChatToken: ChatToken
        get() = lucaChatViewModel.chatTokenHolder.getToken()
    override val okHttpClient: OkHttpClient
        get() = lucaChatViewModel.provideOkHttpClient()

    override val isChatEnabledForOwner: Boolean
        get() = true

    override val chatPageName: String
        get() = "paint_configurator"
}
