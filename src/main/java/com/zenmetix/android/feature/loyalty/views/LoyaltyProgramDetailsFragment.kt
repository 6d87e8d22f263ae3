package com.zenmetix.android.feature.loyalty.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.google.android.material.tabs.TabLayoutMediator
import com.zenmetix.android.core.dagger.Injectable
import com.zenmetix.android.feature.loyalty.R
import com.zenmetix.android.feature.loyalty.adapters.LoyaltyProgramDetailsPagerAdapter
import com.zenmetix.android.feature.loyalty.databinding.LoyaltyProgramDetailsFragmentBinding
import com.zenmetix.android.feature.loyalty.viewmodel.LoyaltyDashboardViewModel
import javax.inject.Inject

/**
 * The view program details in loyalty details that is tied with LevelBenefitsFragment & PaintRewardsFragment
 * */
class LoyaltyProgramDetailsFragment : DialogFragment(), Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to the activity so this dialog shares the dashboard's view model state instead of
     * creating its own.
     */
    private val viewModel: LoyaltyDashboardViewModel by viewModels(
        ownerProducer = { activity as FragmentActivity },
        factoryProducer = { viewModelFactory }
    )

    private val navArgs: LoyaltyProgramDetailsFragmentArgs by navArgs()

    /**
     * Held only between onCreateView and onDestroyView; cleared so the dialog does not keep a
     * detached view tree.
     */
    private var binding: LoyaltyProgramDetailsFragmentBinding? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_Fullscreen);
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LoyaltyProgramDetailsFragmentBinding.inflate(inflater, container)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.toolbarView?.setNavigationOnClickListener {
            dismiss()
        }

        // The paint rewards tab exists only when the view model has paint rewards, so the list
        // holds one or two fragments.
        val fragments = arrayListOf<Fragment>().apply {
            add(LevelBenefitsFragment.newInstance())
            viewModel.paintRewards?.let { add(PaintRewardsFragment.create()) }
        }

        binding?.programViewPager?.run pager@{
            adapter = LoyaltyProgramDetailsPagerAdapter(this@LoyaltyProgramDetailsFragment, fragments)

            binding?.programTabLayout?.run {
                // With a single page the tabs are hidden and no mediator is attached.
                visibility = if (fragments.size > 1) View.VISIBLE else View.GONE
                if(fragments.size >1) {
                    val tabMediator = TabLayoutMediator(this,
                        this@pager
                    ) { tab, pos ->
                        tab.text = if (pos == 0) {
                            // The first tab's title depends on whether loyalty points data was
                            // loaded when the tab was created; later changes do not relabel it.
                            if(this@LoyaltyProgramDetailsFragment.viewModel.loyaltyData.value!= null){
                            getString(com.zenmetix.android.feature.loyalty.R.string.loyalty_level_benefits)}else{getString(com.zenmetix.android.feature.loyalty.R.string.loyalty_upgrade_level)}
                        } else getString(com.zenmetix.android.feature.loyalty.R.string.loyalty_paint_rewards)
                    }
                    tabMediator.attach()
                }
            }


            // Skipped when only one page exists, so a stale index 1 cannot point past the adapter;
            // the jump is not animated.
            if (navArgs.tabItemIndex == 1 && fragments.size > 1)
                binding?.programViewPager?.setCurrentItem(1, false)


        }

    }
}
