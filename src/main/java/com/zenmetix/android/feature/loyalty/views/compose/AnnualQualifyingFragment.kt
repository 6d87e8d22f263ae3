package com.zenmetix.android.feature.loyalty.views.compose

import android.app.Dialog
import android.content.ComponentName
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenmetix.android.R
import com.zenmetix.android.core.compose.BottomSheetSize
import com.zenmetix.android.core.compose.HeaderType
import com.zenmetix.android.core.compose.TitleAlignment
import com.zenmetix.android.core.compose.createBottomSheet
import com.zenmetix.android.core.compose.banner.models.CardActions
import com.zenmetix.android.core.compose.banner.models.CardUIModel
import com.zenmetix.android.core.dagger.Injectable
import com.zenmetix.android.core.intents.Intents
import com.zenmetix.android.core.intents.loadIntent
import com.zenmetix.android.core.utils.DeepLinkUtil
import com.zenmetix.android.feature.loyalty.viewmodel.LoyaltyDashboardViewModel
import com.zenmetix.android.feature.loyalty.views.ui_model.AnnualQualifyingUiModel
import com.zenmetix.android.feature.loyalty.views.ui_model.MvpProgramUIModel
import com.zenmetix.blueprint.compose.fundamental.BPColor
import javax.inject.Inject

/**
 * Bottom sheet for the annual qualifying spend. Its title and description come from nav args, and
 * its two cards open the program details screen and the program link.
 */
class AnnualQualifyingFragment : BottomSheetDialogFragment(), Injectable {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val navArgs: AnnualQualifyingFragmentArgs by navArgs()

    /**
     * The view model is scoped to the activity, so it is shared with the loyalty dashboard. The
     * factory must be injected before this is first read.
     */
    val viewModel: LoyaltyDashboardViewModel by activityViewModels { viewModelFactory }

    /**
     * This is lazy because requireContext() and navArgs are only valid once the fragment is
     * attached. It is built once; onCreateView builds the view from it.
     */
    private val bottomSheet by lazy {
        createBottomSheet(
            requireContext(),
            true,
            HeaderType.Title(navArgs.headerTitle, TitleAlignment.START, this::dismiss),
            modalType = BottomSheetSize.HALF,
            content = {
                LoyaltyBottomSheetBody(
                    bottomSheetUiModel = AnnualQualifyingUiModel(
                        title = navArgs.description,
                        mvpProgramUIModel = MvpProgramUIModel(
                            items = arrayListOf(
                                CardUIModel(
                                    startIcon = painterResource(id = R.drawable.ic_icons_carousel),
                                    title = buildAnnotatedString {
                                        append(stringResource(R.string.your_annual_qualifying_spend))
                                    },
                                    subtitle = buildAnnotatedString {
                                        append(stringResource(R.string.annual_qualifying_spend_body))
                                    },
                                    endIcon = painterResource(id = R.drawable.ic_chevron_right),
                                    titleStyle = TextStyle(color = BPColor.Labels.primary),
                                    actions = CardActions(
                                        onClick = ProgramDetailsAction(this@AnnualQualifyingFragment)
                                    )
                                ),
                                CardUIModel(
                                    startIcon = painterResource(id = R.drawable.ic_icons_how_it_works),
                                    title = buildAnnotatedString {
                                        append(stringResource(R.string.how_it_works))
                                    },
                                    subtitle = buildAnnotatedString {
                                        append(stringResource(R.string.how_it_works_card_body))
                                    },
                                    endIcon = painterResource(id = R.drawable.ic_chevron_right),
                                    titleStyle = TextStyle(color = BPColor.Labels.primary),
                                    actions = CardActions(
                                        onClick = ProgramLinkAction(this@AnnualQualifyingFragment)
                                    )
                                )
                            ),
                            title = ""
                        )
                    )
                )
            }
        )
    }

    /**
     * The pair's first element is only the sheet's size and its second builds this fragment's view
     * (header and content), so the dialog is the default bottom sheet dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = bottomSheet.second()

    companion object {
        // Resolved once per process. It is null when the class name loads no intent, and then only
        // the CUSTOMERACCOUNT component is toggled.
        private val accountComponent: ComponentName? =
            loadIntent("com.zenmetix.android.controller.mylowes.AccountActivity")?.component

        // Passes state 1 (loginSuccess) or 2 to DeepLinkUtil for both account components
        internal fun openAccountActivity(fragment: AnnualQualifyingFragment, loginSuccess: Boolean) {
            // Nothing happens if the fragment is no longer attached to an activity.
            fragment.activity?.let { context ->
                val canLogin = if (loginSuccess) 1 else 2
                // The same state value is applied to both account components, so they always end
                // up in the same state.
                accountComponent?.let { DeepLinkUtil.setComponentEnabledState(context, it, canLogin) }
                Intents.CUSTOMERACCOUNT.intent?.component?.let {
                    DeepLinkUtil.setComponentEnabledState(context, it, canLogin)
                }
            }
        }
    }
}
