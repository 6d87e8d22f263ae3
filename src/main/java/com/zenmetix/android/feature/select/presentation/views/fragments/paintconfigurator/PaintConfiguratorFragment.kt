/*
 * Builds the colour wall's views and binds them to the activity-scoped view model. The views are a
 * tab pager of browse types, a scene carousel and a five-column colour grid. Four LiveData drive
 * them: the grid state fills the carousel and the grid, a flag shows or hides the grid, the
 * selected colour fills the header and marks the grid, and navigation events open the detail or
 * search screen. The grid adapter is the shared state here: showGrid makes a new one each time,
 * and a null gridAdapter() tells a rebuilt view that it has no grid yet. The order of marking
 * matters, because the selected colour can arrive before any grid exists, so showGrid marks it
 * again.
 */
package com.zenmetix.android.feature.select.presentation.views.fragments.paintconfigurator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.tabs.TabLayoutMediator
import com.zenmetix.android.core.dagger.Injectable
import com.zenmetix.android.core.paintconfigurator.PaintConfiguratorColorUIModel
import com.zenmetix.android.core.dagger.presentation.GenericViewModelStateFactory
import com.zenmetix.android.core.presentation.Failure
import com.zenmetix.android.core.presentation.Success
import com.zenmetix.android.feature.select.R
import com.zenmetix.android.feature.select.databinding.FragmentPaintConfiguratorBinding
import com.zenmetix.android.feature.select.presentation.uimodel.paintconfigurator.PaintConfiguratorUIModel
import com.zenmetix.android.feature.select.presentation.viewmodel.paintconfigurator.PaintConfiguratorViewModel
import com.zenmetix.android.feature.select.presentation.views.PaintConfiguratorActivity
import com.zenmetix.android.feature.select.presentation.views.adapter.BrowseColorOrCollectionAdapter
import com.zenmetix.android.feature.select.presentation.views.adapter.PaintConfiguratorAdapter
import com.zenmetix.android.feature.select.presentation.views.adapter.PaintConfiguratorGridAdapter
import com.zenmetix.android.feature.select.utils.PaintConfiguratorNavigationEvent
import com.zenmetix.android.feature.select.utils.paintconfigurator.PaintConfiguratorBrowseType
import com.zenmetix.android.feature.select.utils.paintconfigurator.PaintConfiguratorUtils
import javax.inject.Inject

/**
 * The colour wall: the selected colour (with the search bar and "customize and buy"), its room
 * scenes, the colour families and collections to browse and the grid of the chosen one's colours.
 * The start destination of the paint configurator's graph; its argument "paintConfigSelectedColor"
 * seeds the activity-scoped view model.
 */
class PaintConfiguratorFragment : Fragment(), Injectable {

    /**
     * The view model delegate's factory lambda reads this when the view model is first used in
     * onCreateView, so it must be injected by then.
     */
    @Inject
    lateinit var viewModelFactory: PaintConfiguratorViewModel.Factory

    private lateinit var binding: FragmentPaintConfiguratorBinding

    /**
     * Activity-scoped, so the search and detail fragments share this instance and its state
     * outlives this fragment's view; the factory, with these arguments, is used only by whichever
     * fragment first creates it.
     */
    private val paintConfiguratorViewModel: PaintConfiguratorViewModel by activityViewModels {
        GenericViewModelStateFactory(viewModelFactory, this, arguments)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPaintConfiguratorBinding.inflate(inflater, container)
        (activity as PaintConfiguratorActivity).updateToolbar(false, R.string.paint_configurator_title, true)

        binding.viewPager.adapter = BrowseColorOrCollectionAdapter(requireActivity())
        // Tab titles are taken by position from PaintConfiguratorBrowseType.entries, so the pager
        // adapter's page order must match that enum's order.
        TabLayoutMediator(binding.tabIndicator, binding.viewPager) { tab, position ->
            tab.text = PaintConfiguratorBrowseType.entries[position].tabName
        }.attach()
        // One carousel adapter per view, its items replaced wholesale on each successful state.
        val scenes = PaintConfiguratorAdapter()
        binding.imageCarousel.binding.pager.adapter = scenes
        binding.recyclerView.layoutManager = GridLayoutManager(context, GRID_COLUMNS)

        val viewModel = paintConfiguratorViewModel
        // A fresh colour list on Success always replaces the grid. A null list falls back to the
        // view model's kept colorGridItems only if this view has no grid yet. For example, back
        // from search the view is new and gridAdapter() is null, so the replayed state's kept
        // items rebuild the grid; on a live view that already has a grid, a null list leaves it as
        // it is. On Failure the kept grid is likewise shown when none is; otherwise a short toast
        // is shown and any grid already shown stays.
        viewModel.colorGridStateLiveData.observe(viewLifecycleOwner) { state ->
            when (state) {
                is Success<*> -> (state.data as? PaintConfiguratorUIModel)?.let { model ->
                    scenes.items = model.carouselImageList
                    // The whole carousel list was replaced, so a full refresh is needed.
                    scenes.notifyDataSetChanged()
                    (model.colorGridList ?: viewModel.colorGridItems.takeIf { gridAdapter() == null })?.let(::showGrid)
                }
                // A rebuilt view (back from the search or the detail) is handed the last failure again: it shows the
                // grid kept, the failure having been told when it came
                is Failure<*> -> viewModel.colorGridItems?.takeIf { gridAdapter() == null }?.also(::showGrid) ?: Toast.makeText(context, R.string.paint_colors_unavailable, Toast.LENGTH_SHORT).show()
                else -> {}
            }
        }
        // GONE also removes the grid from layout; other states leave it as it was.
        viewModel.colorGridVisibleLiveData.observe(viewLifecycleOwner) { visible ->
            binding.recyclerView.visibility = if (visible) View.VISIBLE else View.GONE
        }
        // The click listeners are replaced on each colour so they call the current colour's
        // callbacks; a null callback makes the click do nothing.
        viewModel.selectedColorLiveData.observe(viewLifecycleOwner) { color ->
            binding.selectedColorView.binding.apply {
                primaryText.text = color.colorName
                secondaryText.text = color.colorNumber
                swatchImage.setBackgroundColor(PaintConfiguratorUtils.parseColor(color.colorRGB))
                actionButton.setOnClickListener { color.onCustomizeAndBuyBtnClick?.invoke() }
                innerSearchBar.setOnClickListener { color.onSearchAreaClick?.invoke() }
            }
            // Marks the colour only if a grid is shown; when none is, showGrid marks it once the
            // grid comes.
            gridAdapter()?.selectColor(color.colorNumber)
        }
        // The detail destination receives the request under "paintConfigSelectModel"; events of
        // other kinds are ignored here.
        viewModel.navigationEvent.observe(viewLifecycleOwner) { event ->
            when (event) {
                is PaintConfiguratorNavigationEvent.NavigateToPaintConfiguratorDetailScreen ->
                    findNavController().navigate(
                        R.id.paintConfig_select_detail_fragment,
                        bundleOf("paintConfigSelectModel" to event.paintConfiguratorDetailRequest)
                    )
                is PaintConfiguratorNavigationEvent.NavigateToPaintConfiguratorSearchScreen ->
                    findNavController().navigate(R.id.paintConfiguratorSearchFragment)
                else -> {}
            }
        }
        return binding.root
    }

    /**
     * Null both before this view's first grid and when the recycler view holds an adapter of
     * another type; the observers read null as "no grid yet".
     */
    private fun gridAdapter() = binding.recyclerView.adapter as? PaintConfiguratorGridAdapter

    /** A new grid of the colours, the selected colour marked in it. */
    private fun showGrid(colors: List<PaintConfiguratorColorUIModel>) {
        // A new adapter drops any earlier mark, hence the re-marking below.
        binding.recyclerView.adapter = PaintConfiguratorGridAdapter(colors)
        paintConfiguratorViewModel.selectedColorLiveData.value?.let { gridAdapter()?.selectColor(it.colorNumber) }
    }

    private companion object {
        /**
         * Colours per grid row.
         */
        const val GRID_COLUMNS = 5
    }
}
