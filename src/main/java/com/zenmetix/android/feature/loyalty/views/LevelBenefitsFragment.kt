package com.zenmetix.android.feature.loyalty.views

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zenmetix.android.aux_loyalty.view.LoyaltyProgressView
import com.zenmetix.android.core.dagger.Injectable
import com.zenmetix.android.core.utils.BindingUtil
import com.zenmetix.android.core.utils.RecyclerViewDBAdapter
import com.zenmetix.android.feature.loyalty.R
import com.zenmetix.android.feature.loyalty.databinding.LevelBenefitsFragmentBinding
import com.zenmetix.android.feature.loyalty.viewmodel.LoyaltyDashboardViewModel
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject

class LevelBenefitsFragment : Fragment(), Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var binding: LevelBenefitsFragmentBinding? = null

    /**
     * Scoped to the activity, so the tiers, selection and data are shared with other fragments of
     * the same activity instead of being recreated here.
     */
    private val viewModel: LoyaltyDashboardViewModel by viewModels(ownerProducer = { activity as FragmentActivity },
            factoryProducer = { viewModelFactory })

    companion object {
        fun newInstance() = LevelBenefitsFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tracked in onCreate rather than onViewCreated, so a view rebuilt from the back stack
        // does not log a second page view.
        viewModel.analyticsHelper.trackLevelBenefitsPageView()
        viewModel.proLoyaltyAnalyticsHelper.trackLevelBenefitsPageView()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = LevelBenefitsFragmentBinding.inflate(inflater, container)
        return binding?.root
    }

    /**
     * The shared view model outlives this view, so the tier selection and list are reset here;
     * otherwise the next view built with it would start from the old state.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        viewModel.selectedTier = null
        viewModel.benefitTiers.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.learnMoreTnc?.secondText?.setOnClickListener {
            activity?.showInternalBrowser(
                    getString(R.string.loyalty_how_to_earn_title), LOYALTY_HOW_TO_EARN
            )
        }

        binding?.learnMoreTnc?.firstText?.setOnClickListener {
            WebUtil.openUrl(
                    activity, getString(R.string.loyalty_tnc_url)
            )
        }

        // Observe tiers
        viewModel.tiers.observe(viewLifecycleOwner) { (position, offset) ->
            binding?.recyclerView?.let { recyclerView ->
                recyclerView.post {
                    (recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, offset)
                }
            }
        }

        // Observe loyalty dashboard data
        viewModel.loyaltyData.observe(viewLifecycleOwner) { loyaltyData ->

            // Picks the tier thresholds shown on the progress bar for the current amount
            fun getLevels(points: Int, listOfTierLevels: List<String>): List<String> {
                // Only the sizes checked here make the indices safe: six entries for indices 3 to
                // 5, five for 2 to 4, four for 0 to 3. Any other list gives no levels, so the bar
                // is left without thresholds.
                return when {
                    // At 75000 or more with exactly six thresholds, the bar shows the top three;
                    // with only five it falls through to the 25000 branch.
                    points >= 75000 && listOfTierLevels.size == 6 ->
                        listOf(listOfTierLevels[3], listOfTierLevels[4], listOfTierLevels[5])
                    points >= 25000 && listOfTierLevels.size >= 5 ->
                        listOf(listOfTierLevels[2], listOfTierLevels[3], listOfTierLevels[4])
                    listOfTierLevels.size > 3 ->
                        listOf(listOfTierLevels[0], listOfTierLevels[1], listOfTierLevels[2], listOfTierLevels[3])
                    else -> emptyList()
                }
            }

            val levels = getLevels(loyaltyData.lowesPoints, loyaltyData.tiers)
            // Values are offsets from the first threshold so the bar starts at zero. For
            // thresholds 25000, 50000 and 75000 the values are 0, 25000 and 50000, with trueValue
            // kept for the label and progress math.
            val progressLevels = levels.map { level ->
                LoyaltyProgressView.Level(
                        value = level.toInt() - levels.first().toInt(),
                        trueValue = level.toInt(),
                        name = getString(
                                R.string.common_text_dollar,
                                NumberFormat.getNumberInstance(Locale.US).format(level.toInt())
                        )
                )
            }
            val points = loyaltyData.lowesPoints

            binding?.progressIndicator?.progressView?.let { progressView ->
                progressView.levels = progressLevels.toMutableList()
                if (progressLevels.isNotEmpty()) {
                    // Progress uses the same origin as the levels: 30000 earned against a first
                    // threshold of 25000 sets progress to 5000. It is skipped on an empty list
                    // because first() would throw.
                    progressView.setProgress(points - progressLevels.first().trueValue)
                }
            }

            binding?.progressIndicator?.titleText?.let { badge ->
                badge.text = loyaltyData.capitalizedTierId
                badge.setTextColor(ContextCompat.getColor(badge.context, loyaltyData.tierIdTextColor))
                // Only a GradientDrawable background is recoloured; any other background keeps its
                // own colour.
                if (badge.background is GradientDrawable) {
                    (badge.background as GradientDrawable).setColor(
                            ContextCompat.getColor(badge.context, loyaltyData.iconBackgroundColor)
                    )
                }
            }

            binding?.progressIndicator?.valueText?.let { textView ->
                val formattedAmount = NumberFormat.getNumberInstance(Locale.US).format(points)
                val amountText = getString(R.string.common_text_dollar, formattedAmount)
                val earnedText = SpannableString(getString(R.string.common_text_you_have_dollar, amountText))
                // The bold and colour spans cover the first amountText.length characters, so they
                // only land on the amount when the formatted string begins with it.
                earnedText.setSpan(StyleSpan(Typeface.BOLD), 0, amountText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                val color = ContextCompat.getColor(textView.context, R.color.loyalty_earned_amount)
                earnedText.setSpan(ForegroundColorSpan(color), 0, amountText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                textView.text = earnedText
            }

            binding?.progressIndicator?.subtitleText?.let { subtitle ->
                BindingUtil.setFormattedText(
                        subtitle,
                        getString(
                                R.string.loyalty_status_subtitle,
                                NumberFormat.getNumberInstance(Locale.US).format(loyaltyData.remainingPointsToNextTier),
                                loyaltyData.nextTierId
                        )
                )
                // From 150000 the subtitle about the remaining amount and next tier is hidden.
                subtitle.visibility = if (points >= 150000) View.GONE else View.VISIBLE
            }
        }

        binding?.recyclerView?.run {
            adapter = RecyclerViewDBAdapter()
            // The adapter is given the view model's loyaltyTiers directly, which is why clearing
            // the tier state on view destroy matters for the next view.
            RecyclerViewDBAdapter.setItems(adapter as RecyclerViewDBAdapter, viewModel.getLoyaltyTiers())
        }
    }
}
