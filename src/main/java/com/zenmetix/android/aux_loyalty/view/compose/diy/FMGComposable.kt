package com.zenmetix.android.aux_loyalty.view.compose.diy

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import coil3.request.ImageRequest
import coil3.size.Scale
import coil3.size.Size

import com.zenmetix.android.aux_loyalty.R
import com.zenmetix.android.aux_loyalty.utils.CtaHandler
import com.zenmetix.android.aux_loyalty.utils.DiyLoyaltyActionUIModel
import com.zenmetix.android.core.coil.AsyncImage
import com.zenmetix.android.core.compose.banner.CardBackground
import com.zenmetix.android.core.helper.DiyMembershipManager
import com.zenmetix.android.core.helper.model.FMGHeaderUIModel
import com.zenmetix.android.core.helper.model.FMGState
import com.zenmetix.android.core.helper.model.FMGTitleDescriptionUIModel
import com.zenmetix.android.core.helper.model.FMGUIModel
import com.zenmetix.blueprint.compose.component.button.BPButton
import com.zenmetix.blueprint.compose.component.button.ButtonContentUiModel
import com.zenmetix.blueprint.compose.component.button.ButtonType
import com.zenmetix.blueprint.compose.fundamental.BPBorder
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

@Composable
fun FMGTitleDescriptionCompose(
    model: FMGTitleDescriptionUIModel,
    isReserved: Boolean = false,
    fmgState: FMGState?
) {
    // Reserved members see the subtitle in the emphasised body style; otherwise the regular body
    // style is used.
    val bodyTextStyle = if (isReserved) BPFont.bodyEmphasis.copy(
        color = BPColor.Labels.primary
    ) else BPFont.body.copy(
        color = BPColor.Labels.primary
    )

    model.title?.let {
        Text(
            text = it,
            modifier = Modifier.padding(top = BPSize.titleTopPadding),
            style = BPFont.title.copy(
                color = BPColor.Labels.primary
            )
        )
    }

    model.subtitle?.let {
        Text(
            text = it,
            modifier = Modifier.padding(top = BPSize.contentTopPadding),
            style = bodyTextStyle
        )
    }

    // A literal subtitle and a subtitle resource are independent; if both are set, both are shown
    // one after the other.
    model.subtitleRes?.let {
        Text(
            text = stringResource(id = it),
            modifier = Modifier.padding(top = BPSize.contentTopPadding),
            style = bodyTextStyle
        )
    }

    FMGDescription(model = model, isReserved = isReserved, fmgState = fmgState)
}

@Composable
fun FMGDescription(
    model: FMGTitleDescriptionUIModel,
    isReserved: Boolean = false,
    fmgState: FMGState?
) {
    // ReservationsClosed prefers its literal description and falls back to its string resource;
    // PickupComplete uses only its literal description. Any other state uses the model's
    // description unless the state is Reserved while isReserved is false, in which case
    // reservedDescriptionRes is used instead.
    val description = when(fmgState){
        is FMGState.ReservationsClosed -> fmgState.description ?: fmgState.descriptionRes?.let { stringResource(id = it) }
        is FMGState.PickupComplete -> fmgState.description
        else -> if (isReserved.and(fmgState is FMGState.Reserved) || fmgState !is FMGState.Reserved){ model.description } else {model.reservedDescriptionRes?.let { stringResource(id = it) }}
    }

    // When no description resolves, the composable returns before emitting anything, so no empty
    // Text or its top padding is laid out.
    Text(
        text = description ?: return,
        modifier = Modifier.padding(top = BPSize.smallSpacing),
        style = BPFont.bodyEmphasis.copy(
            color = BPColor.Labels.primary
        )
    )
}

@Composable
fun HeaderTitle() {
    Text(
        text = stringResource(id = R.string.your_free_gardening_basket),
        modifier = Modifier.padding(vertical = BPSize.smallSpacing),
        color = BPColor.Accents.title,
        style = BPFont.body
    )
}

@Composable
fun FmgHeaderLogoAndStatus(
    isReserved: Boolean,
    model: FMGHeaderUIModel,
    isInverted: Boolean
) {
    // The card top artwork switches with reservation state; it is stretched with FillBounds so it
    // covers the full header width and height.
    val image = if (isReserved) R.drawable.ic_fmg_card_top_reserved_svg else R.drawable.ic_fmg_card_top_svg

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(BPSize.headerHeight),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            imageVector = ImageVector.vectorResource(id = image),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth(),
            contentScale = ContentScale.FillBounds
        )

        // A remote logo takes precedence over the bundled drawable.
        model.logoUrl?.let {
            // Requested at original size and fitted, so the remote logo keeps its aspect ratio
            // within 80% of the header box.
            AsyncImage(
                Modifier
                    .align(alignment = Alignment.Center)
                    .fillMaxSize(0.8f),
                it,
                null,
                ImageRequest.Builder(LocalContext.current)
                    .size(Size.ORIGINAL)
                    .scale(Scale.FIT)
            )
        } ?: model.logoRes?.let {
            // The bundled logo is used only when there is no logo URL.
            Image(
                imageVector = ImageVector.vectorResource(id = it),
                contentDescription = null,
                modifier = Modifier.align(alignment = Alignment.Center).fillMaxSize(0.8f),
            )
        }

        // The status chip from the model is suppressed in inverted mode because the caller draws a
        // separate reserved badge instead.
        if (isInverted.not()){
            model.statusRes?.let { statusRes ->
                FmgStatus(
                    modifier = Modifier
                        .background(model.statusBackground, shape = RoundedCornerShape(bottomEnd = BPSize.smallSpacing))
                        .padding(horizontal = BPSize.containerPadding, vertical = BPSize.chipVerticalPadding),
                    textRes = statusRes,
                    color = model.statusColor
                )
            }
        }
    }
}

@Composable
fun FmgStatus(modifier: Modifier, textRes: Int, color: Color) {
    Text(
        text = stringResource(id = textRes),
        modifier = modifier,
        style = BPFont.badge.copy(
            color = color
        )
    )
}

@Composable
fun FMGHeaderComposable(model: FMGHeaderUIModel, isReserved: Boolean = false, isInverted: Boolean = false) {
    // Inverted mode wraps the header in a card and places the fixed "reserved" badge below it; the
    // standard mode draws the header bare and lets the header draw its own status chip.
    if (isInverted){
        CardBackground(modifier = Modifier.padding(top = BPSize.contentTopPadding)) {
            FmgHeaderLogoAndStatus(isReserved, model, true)
        }
    }

    if (isInverted.not()){
        FmgHeaderLogoAndStatus(isReserved, model, false)
    }

    if (isInverted) {
        FmgStatus(
            modifier = Modifier
                .padding(top = BPSize.badgeTopPadding)
                .background(
                    color = BPColor.Accents.badgeBackground, shape = RoundedCornerShape(
                        BPBorder.Radius.badge
                    )
                )
                .padding(horizontal = BPSize.containerPadding, vertical = BPSize.chipVerticalPadding),
            textRes = R.string.reserved_upper,
            color = BPColor.Constant.badgeText
        )
    }
}

@Composable
fun FmgButton(ctaHandler: CtaHandler<DiyLoyaltyActionUIModel>?, labelRes: Int) {
    BPButton(
        modifier = Modifier
            .padding(top = BPSize.sectionSpacing, bottom = BPSize.containerPadding)
            .height(BPSize.buttonHeight)
            .fillMaxWidth(),
        type = ButtonType.TEXT,
        onClick = {
            ctaHandler?.handle(
                DiyLoyaltyActionUIModel.FMGDashboard.DisplayMemberIdClick
            )
        },
        contentPaddings = PaddingValues(0.dp),
        content = ButtonContentUiModel(
            text = stringResource(id = labelRes)
        ),
    )
}

@Composable
fun FMGStorePickupCompose(
    model: FMGState.FMGStorePickupUIModel,
    ctaHandler: CtaHandler<DiyLoyaltyActionUIModel>?
) {
    CardBackground(
        containerColor = BPColor.Fills.card,
        borderRadius = BPBorder.Radius.card,
    ) {
        Column(
            modifier = Modifier.padding(BPSize.containerPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The store title and the store action button appear only once a store value is
            // available; without it the action is not offered even if storeActionRes is set.
            model.myStore.value?.let { myStore ->
                FMGStorePickupTitleDescriptionCompose(
                    titleRes = R.string.my_store,
                    description = myStore
                )
                model.storeActionRes?.let { selectStore ->
                    val isDisplayCount = selectStore == R.string.display_member_id
                    BPButton(
                        modifier = Modifier.offset(-BPSize.chipVerticalPadding),
                        type = ButtonType.TEXT,
                        onClick = {
                            ctaHandler?.handle(
                                DiyLoyaltyActionUIModel.FMGDashboard.ReserveClick(
                                    model.reserveLink,
                                    isDisplayCount
                                )
                            )
                        },
                        content = ButtonContentUiModel(
                            text = stringResource(id = selectStore)
                        ),
                        contentPaddings = PaddingValues(0.dp)
                    )
                }
            }

            model.waitTime?.let { waitTime ->
                Spacer(modifier = Modifier.height(BPSize.fieldSpacing))
                FMGStorePickupTitleDescriptionCompose(
                    titleRes = R.string.wait_time_title,
                    description = waitTime
                )
            }

            Spacer(modifier = Modifier.height(BPSize.sectionSpacing))

            // The date row is gated on the resource id; a literal reservationDate is shown only
            // when the resource is also set, and otherwise the resource text is the fallback.
            model.reservationDateRes?.let { reservationDate ->
                val description = model.reservationDate ?: stringResource(reservationDate)
                FMGStorePickupTitleDescriptionCompose(
                    titleRes = R.string.reservaion_date,
                    description = description
                )
            }

            // The pickup button always reports a DisplayMemberIdClick, whatever label it shows.
            model.pickupLabelRes?.let { pickupTextLabel ->
                FmgButton(
                    labelRes = pickupTextLabel,
                    ctaHandler = ctaHandler
                )
            }
        }
    }
}

@Composable
fun FMGStorePickupTitleDescriptionCompose(titleRes: Int, description: String) {

    Text(
        text = stringResource(id = titleRes),
        style = BPFont.label.copy(
            color = BPColor.Labels.secondary
        )
    )

    Text(
        text = description,
        style = BPFont.labelValue.copy(
            color = BPColor.Labels.secondary
        )
    )
}

@Composable
fun ActionButtonCompose(
    labelRes: Int,
    type: ButtonType,
    onClick: () -> Unit,
    text: String? = null
) {
    BPButton(
        modifier = Modifier
            .padding(top = BPSize.containerPadding)
            .fillMaxWidth()
            .height(BPSize.buttonHeight),
        type = type,
        onClick = onClick,
        contentPaddings = PaddingValues(0.dp),
        content = ButtonContentUiModel(
            rightIconRes = if (labelRes == R.string.pickup_unavailable_cta) R.drawable.bp_info_small_vector else null,
            text = text ?: stringResource(id = labelRes)
        )
    )
}

@Composable
fun FMGComposable(
    modifier: Modifier = Modifier,
    fmgUIModel: FMGUIModel,
    isReserved: Boolean = false,
    containerColor: Color = BPColor.Backgrounds.primary,
    ctaHandler: CtaHandler<DiyLoyaltyActionUIModel>? = null,
    isInvertedFmgMember: Boolean = false
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The inverted and standard layouts are mutually exclusive; the standard one adds the
        // section title and wraps the content in a card.
        if (isInvertedFmgMember) {
            FMGHeaderComposable(model = fmgUIModel.header, isReserved = isReserved, isInverted = true)
            // The inverted layout always styles the subtitle as reserved and always uses the model
            // description for the Reserved state, whatever isReserved says.
            FMGTitleDescriptionCompose(model = fmgUIModel.titleDescription, isReserved = true, fmgState = fmgUIModel.state)
        }

        if (isInvertedFmgMember.not()) {

            HeaderTitle()

            CardBackground(
                containerColor = containerColor,
                horizontalPadding = BPSize.cardPadding,
                verticalPadding = BPSize.cardPadding
            ) {
                FmgWidgetContent(fmgUIModel, isReserved, ctaHandler)
            }
        }
    }

    // Reports the dashboard impression for members while the flag is still unset.
    val impression = remember { mutableStateOf(false) }
    // The effect is keyed on the flag, which nothing here sets to true, so it runs once per entry
    // into composition and again only if the flag changes. Non-members and a null handler report
    // nothing.
    LaunchedEffect(impression.value) {
        if (impression.value.not()) {
            if (DiyMembershipManager.isMember()) {
                ctaHandler?.handle(DiyLoyaltyActionUIModel.FMGDashboard.Impression)
            }
        }
    }
}

@Composable
fun FmgWidgetContent(
    model: FMGUIModel,
    isReserved: Boolean,
    ctaHandler: CtaHandler<DiyLoyaltyActionUIModel>?
) {
    // The "display member id" action is recognised by comparing resource ids, so a different
    // string resource for the same action would not set this flag.
    val isDisplayCount = model.state?.storePickup()?.storeActionRes == R.string.display_member_id
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        FMGHeaderComposable(
            model = model.header,
            isReserved = isReserved
        )

        Column(
            modifier = Modifier.padding(horizontal = BPSize.containerPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            FMGTitleDescriptionCompose(
                model = model.titleDescription,
                fmgState = model.state
            )

            val labelRes = model.state?.ctaLabelRes()
            val type = model.state?.ctaButtonType()
            val cta = model.footer
            // The action button is shown only when the state supplies both a label and a button
            // type; a null state hides it.
            if (labelRes != null && type != null) {
                ActionButtonCompose(
                    labelRes = labelRes,
                    type = type,
                    onClick = {
                        when (model.state) {
                            is FMGState.LimitedAvailability -> {
                                ctaHandler?.handle(
                                    DiyLoyaltyActionUIModel.FMGDashboard.ReserveClick(
                                        model.titleDescription.reserveLink,
                                        isDisplayCount
                                    )
                                )
                            }

                            is FMGState.PickupComplete -> {
                                ctaHandler?.handle(
                                    DiyLoyaltyActionUIModel.FMGDashboard.ShopGardeningClick(
                                        model.footer.shopLink
                                    )
                                )
                            }

                             else -> {}
                        }
                    },
                    text = cta.ctaText
                )
            }

            model.state?.storePickup()?.let {
                FMGStorePickupCompose(
                    model = it,
                    ctaHandler = ctaHandler
                )
            }

            // The member id line appears only when the footer carries a member id, and it is
            // formatted into the string resource.
            cta.memberId?.let {
                Text(
                    text = stringResource(id = R.string.fmg_member_id, it),
                    modifier = Modifier
                        .padding(top = BPSize.containerPadding)
                        .fillMaxWidth(),
                    style = BPFont.caption.copy(
                        color = BPColor.Labels.primary
                    ),
                    textAlign = TextAlign.Center
                )
            }

            Spacer(modifier = Modifier.height(BPSize.smallSpacing))
        }
    }
}
