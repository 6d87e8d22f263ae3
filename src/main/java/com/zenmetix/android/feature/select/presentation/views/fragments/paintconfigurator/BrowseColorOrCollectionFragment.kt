package com.zenmetix.android.feature.select.presentation.views.fragments.paintconfigurator

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenmetix.android.core.dagger.Injectable
import com.zenmetix.android.feature.select.databinding.FragmentBrowseColorOrCollectionBinding
import com.zenmetix.android.feature.select.presentation.viewmodel.paintconfigurator.PaintConfiguratorViewModel
import com.zenmetix.android.feature.select.presentation.views.adapter.ColorOrCollectionAdapter
import javax.inject.Inject

/**
 * Shows a horizontal list of either color collections or color families, chosen by the
 * IS_COLLECTION_KEY argument.
 */
class BrowseColorOrCollectionFragment: Fragment(), Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var binding: FragmentBrowseColorOrCollectionBinding

    /**
     * Scoped to the activity, so selections made here reach every fragment sharing that activity;
     * the factory is read lazily, after injection has set it.
     */
    private val paintConfiguratorViewModel by activityViewModels<PaintConfiguratorViewModel> { viewModelFactory }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = FragmentBrowseColorOrCollectionBinding.inflate(inflater, container)
        // Missing arguments or a missing key fall back to showing color families.
        val isCollection: Boolean = arguments?.getBoolean(IS_COLLECTION_KEY) ?: false

        binding.recyclerView.apply {
            adapter = ColorOrCollectionAdapter() { colorId: String, isColorFamily: Boolean ->
                if (isColorFamily) {
                    // A color family id goes in as the first positional parameter.
                    paintConfiguratorViewModel.updateColorSelection(colorFamilyName = colorId)
                } else {
                    // Only the collection is passed; the other parameters keep their defaults
                    paintConfiguratorViewModel.updateColorSelection(collectionName = colorId)
                }
            }
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }

        // Tied to the view lifecycle so updates stop once this fragment's view is destroyed.
        paintConfiguratorViewModel.getColorOptionsLiveData.observe(viewLifecycleOwner) {
            (binding.recyclerView.adapter as? ColorOrCollectionAdapter)?.run {
                if (isCollection) {
                    items = it.colorCollectionOptions
                } else {
                    items = it.colorFamilyOptions
                }
                // The whole list is replaced, so the entire adapter is refreshed.
                notifyDataSetChanged()
            }
        }
        return binding.root
    }

    companion object {
        const val IS_COLLECTION_KEY = "isCollectionKey"

        fun newInstance() = BrowseColorOrCollectionFragment()
    }
}
