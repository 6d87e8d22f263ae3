package com.zenmetix.android.feature.loyalty.views

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.withStyle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.zenmetix.android.core.compose.AppTheme
import com.zenmetix.android.core.compose.LowesColor
import com.zenmetix.android.core.dagger.Injectable
import com.zenmetix.android.core.ktx.launchWebBrowser
import com.zenmetix.android.core.utils.BindingUtil
import com.zenmetix.android.core.utils.RecyclerViewDBAdapter
import com.zenmetix.android.feature.loyalty.R
import com.zenmetix.android.feature.loyalty.databinding.PaintRewardsFragmentBinding
import com.zenmetix.android.feature.loyalty.viewmodel.LoyaltyDashboardViewModel
import com.zenmetix.blueprint.compose.fundamental.BPSize
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject

class PaintRewardsFragment : Fragment(), Injectable {

    /**
     * Scoped to the host activity, so this fragment reads the paintRewards data held by the shared
     * dashboard view model rather than a fresh instance.
     */
    private val viewModel: LoyaltyDashboardViewModel by viewModels(
        ownerProducer = { activity as FragmentActivity }
    ) { viewModelFactory }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var binding: PaintRewardsFragmentBinding? = null

    companion object {
        fun create(): PaintRewardsFragment {
            return PaintRewardsFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding lives only between onCreateView and onDestroyView; it is cleared there so
        // the fragment does not hold the destroyed view hierarchy.
        binding = PaintRewardsFragmentBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.progressIndicator?.iconImage?.setImageResource(R.drawable.ic_appointment_loyalty)
        binding?.progressIndicator?.footerText?.text = getString(R.string.lbl_great_project)

        binding?.learnMoreTnc?.firstText?.setOnClickListener {
            context?.launchWebBrowser(getString(R.string.terms_and_conditions_url))
        }
        binding?.learnMoreTnc?.secondText?.setOnClickListener {
            context?.launchWebBrowser(getString(R.string.loyalty_program_rules_url))
        }

        // When paintRewards is null, the progress indicator and list keep their layout defaults;
        // only the icon, footer, links and compose footer are set.
        viewModel.paintRewards?.let {

            val loyaltyProgress = it.bannerData
            val originCurrency = loyaltyProgress.headline

            binding?.progressIndicator?.valueText?.also { textView ->
                textView.text = originCurrency
                // Clears the layout's default background so the headline renders as plain
                // highlighted text.
                textView.background = null
                textView.setTextColor(
                    ContextCompat.getColor(
                        textView.context,
                        R.color.colorProgressBarHighlight
                    )
                )
                // getDimension already returns pixels, so the size is applied as COMPLEX_UNIT_PX
                // to avoid scaling it a second time.
                textView.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    textView.resources.getDimension(R.dimen.font_size_title_5)
                )
                // Negative vertical padding of padding_spacing_0_5 pulls the large headline closer
                // to the surrounding rows.
                textView.setPadding(
                    0,
                    -textView.resources.getDimensionPixelSize(R.dimen.padding_spacing_0_5),
                    0,
                    -textView.resources.getDimensionPixelSize(R.dimen.padding_spacing_0_5)
                )
            }
            // The subtitle is shown and filled only when hasConvertedAmount is true; otherwise it
            // is GONE and keeps whatever text it had.
            binding?.progressIndicator?.subtitleText?.also { textView ->
                textView.visibility = if (loyaltyProgress.hasConvertedAmount) View.VISIBLE else View.GONE

                if (loyaltyProgress.hasConvertedAmount) {
                    val earnedCurrency = loyaltyProgress.earnedCurrency
                    val convertedCurrency = loyaltyProgress.convertedAmount
                    BindingUtil.setFormattedText(
                        textView,
                        getString(
                            R.string.lbl_progress_converted_amount,
                            NumberFormat.getNumberInstance(Locale.US)
                                .format(convertedCurrency),
                            earnedCurrency
                        )
                    )
                }
            }

            binding?.progressIndicator?.titleText?.also { textView ->
                val spendCurrency = getString(
                    R.string.dollar_amount_string,
                    NumberFormat.getNumberInstance(Locale.US)
                        .format(loyaltyProgress.spendAmount)
                )
                val rawText = getString(
                    R.string.lbl_loyalty_earn_rewards,
                    spendCurrency
                )
                // The spans cover indices 0 until spendCurrency.length, which assumes
                // lbl_loyalty_earn_rewards places the amount at the very start of the string. With
                // an amount of 1500, "$1,500" is bold and highlighted (6 characters), provided
                // dollar_amount_string adds a single "$".
                val text = SpannableString(rawText)
                text.setSpan(
                    StyleSpan(Typeface.BOLD), 0,
                    spendCurrency.length, Spanned.SPAN_POINT_MARK
                )
                text.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            textView.context,
                            R.color.colorProgressBarHighlight
                        )
                    ),
                    0, spendCurrency.length, Spanned.SPAN_POINT_MARK
                )
                textView.text = text
            }

            binding?.progressIndicator?.progressView?.also { progressView ->
                progressView.setHeight(R.dimen.progress_bar_height)
                progressView.levels = it.levels.toMutableList()
                // The progress value is the raw spend amount, measured against the thresholds
                // passed in setLevels.
                progressView.setProgress(it.bannerData.spendAmount)
            }

            // Reuses an existing adapter when the view is rebuilt, otherwise creates one; the cast
            // assumes any adapter already set is a RecyclerViewDBAdapter.
            binding?.recyclerView?.also { recyclerView ->
                var dataAssigned = false
                recyclerView.adapter?.also { adapter ->
                    val dbAdapter = adapter as RecyclerViewDBAdapter
                    dbAdapter.assignItemsList(it.items)
                    // A full refresh, because the whole items list is replaced.
                    recyclerView.adapter?.notifyDataSetChanged()
                    dataAssigned = true
                }
                if (!dataAssigned) {
                    recyclerView.adapter = RecyclerViewDBAdapter()
                    (recyclerView.adapter as RecyclerViewDBAdapter).assignItemsList(it.items)
                }
            }
        }

        binding?.rewardsCollectedLayout?.setContent {
            PaintRewardsTermsAndConditions(
                modifier = Modifier.padding(
                    start = BPSize.contentPadding,
                    top = BPSize.contentPadding,
                    end = BPSize.contentPadding,
                    bottom = BPSize.bottomPadding
                )
            )
        }
    }

    @Composable
    private fun PaintRewardsTermsAndConditions(
        modifier: Modifier? = null
    ) {
        val text: AnnotatedString = buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    color = LowesColor.textPrimary,
                    fontSize = AppTheme.dimens.footnoteFontSize,
                    baselineShift = BaselineShift.Superscript
                )
            ) {
                // A superscript footnote marker in the smaller footnote size, placed before the
                // disclaimer.
                append("1")
            }

            withStyle(style = SpanStyle(color = LowesColor.textPrimary)) {
                append(stringResource(R.string.lbl_disclaimer))
            }
            // Left open, so the annotation covers all text appended after it
            pushStringAnnotation(
                stringResource(R.string.paint_rewards),
                viewModel.paintRewardsTerms.annotation
            )
            withStyle(style = SpanStyle(color = LowesColor.textLink)) {
                append(stringResource(R.string.lbl_tnc))
            }
            withStyle(style = SpanStyle(color = LowesColor.textPrimary)) {
                append(stringResource(R.string.terms_and_conditions))
            }
        }
        ClickableText(
            text = text,
            modifier = modifier ?: Modifier,
            style = TextStyle(
                fontSize = AppTheme.dimens.bodyFontSize,
                lineHeight = AppTheme.dimens.bodyLineHeight
            ),
            onClick = { offset ->
                text.getStringAnnotations(getString(R.string.paint_rewards), offset, offset)
                    .firstOrNull()?.let {
                        // Runs only when the tap offset lies inside the range tagged by the pushed
                        // annotation, so taps on the superscript and disclaimer text do nothing.
                        context?.launchWebBrowser("https://retail.example/L/PROLoyaltyTerms")
                    }
            }
        )
    }
}
