package com.zenmetix.android.feature.select.presentation.views.fragments.paintconfigurator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenmetix.android.core.dagger.Injectable
import com.zenmetix.android.feature.select.R
import com.zenmetix.android.feature.select.databinding.FragmentPaintConfiguratorSearchBinding
import com.zenmetix.android.feature.select.presentation.views.PaintConfiguratorActivity
import com.zenmetix.android.feature.select.presentation.views.adapter.PaintConfiguratorColorSearchAdapter
import com.zenmetix.android.feature.select.utils.PaintConfiguratorNavigationEvent
import com.zenmetix.android.feature.select.utils.SpaceItemDecoration
import javax.inject.Inject

/**
 * Requires PaintConfiguratorActivity as host; the casts below throw otherwise.
 */
class PaintConfiguratorSearchFragment : Fragment(), Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var binding: FragmentPaintConfiguratorSearchBinding

    /**
     * Scoped to the activity, not this fragment, so the same view model instance and its filtered
     * list outlive this screen and are shared with the activity's other fragments using the same
     * factory.
     */
    val paintSearchViewModel: PaintConfiguratorSearchViewModel by activityViewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so the callback is only active while
        // the fragment is at least started and is removed when it is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                (activity as PaintConfiguratorActivity).hideKeyboard()
                // Nothing left to pop: go to the select screen instead
                if(!findNavController().popBackStack())
                    findNavController().navigate(R.id.action_paintConfiguratorSearchFragment_to_paintConfiguratorSelectFragment)
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentPaintConfiguratorSearchBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, including a return from the detail screen, because the view
        // model outlives this view.
        paintSearchViewModel.initColors()
        (activity as PaintConfiguratorActivity).updateToolbar(showBackArrow = false,
            title = null,
            showSecondImage = false,
            secondImage = R.drawable.ic_search_text,
            searchable = true,
            onSearchTextChange = { query ->
                paintSearchViewModel.filter(query)
            })

        binding.recyclerView.apply {
            hasFixedSize()
            layoutManager = LinearLayoutManager(context)
            itemAnimator = DefaultItemAnimator()

            val space =
                context.resources.getDimensionPixelSize(R.dimen.paint_configurator_search_color_divider_space)
            addItemDecoration(
                SpaceItemDecoration(
                    space,
                    context,
                    true
                )
            )

            adapter = PaintConfiguratorColorSearchAdapter()
            // Any change of scroll state, including the start of a drag, triggers the activity's
            // p() call.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    (activity as PaintConfiguratorActivity).hideKeyboard()
                }
            })
        }

        // Observed with the view lifecycle owner so updates stop when the view is destroyed and
        // binding is not touched after that; an empty list shows the no-results text and hides
        // nothing else.
        paintSearchViewModel.colorsLiveDataView.observe(viewLifecycleOwner, Observer { colors ->
            binding.label.visibility = if (colors.isEmpty()) View.VISIBLE else View.GONE
            (binding.recyclerView.adapter as? PaintConfiguratorColorSearchAdapter)?.let { adapter ->
                adapter.items = colors
                // The whole list is replaced on every filter result, so a full refresh is used
                // instead of item-level change notifications.
                adapter.notifyDataSetChanged()
            }
        })

        paintSearchViewModel.navigationEvents.observe(viewLifecycleOwner, Observer { event ->
            when (event) {
                is PaintConfiguratorNavigationEvent.NavigateToPaintConfiguratorDetailScreen -> {
                    // The key must match the argument name the detail destination reads.
                    val args = bundleOf(
                        "paintConfigSelectModel" to
                                event.paintConfiguratorDetailRequest
                    )
                    (activity as PaintConfiguratorActivity).hideKeyboard()
                    findNavController().navigate(
                        R.id.action_paintConfiguratorSearchFragment_to_paintConfiguratorDetailFragment,
                        args
                    )
                }
                else -> {}
            }
        })
    }
}
