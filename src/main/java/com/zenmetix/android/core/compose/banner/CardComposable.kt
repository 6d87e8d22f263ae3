/*
 * Lays out cards from CardUIModel and card sections from CardHolderUIModel. A single card shows an
 * optional inline button, while list rows add a badge and an end icon and drop empty subtitles.
 * CardItems stacks rows, CardBackground paints the rounded surface they sit on, and Card frames
 * any content with a header and a footer link. CardBanner feeds CardItem a copy of its model whose
 * modifier already carries the background colour. Each tap target is enabled only when its action
 * is non-null, so a model without actions draws rows that ignore taps.
 */
package com.zenmetix.android.core.compose.banner

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import com.zenmetix.android.core.compose.banner.models.CardHolderActions
import com.zenmetix.android.core.compose.banner.models.CardHolderUIModel
import com.zenmetix.android.core.compose.banner.models.CardUIModel
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPSize

/**
 * A card: its title, its subtitle and, when it has one, a button label under them; its start icon
 * and end value beside them when it has them. A tap runs its action.
 */
@Composable
fun CardComposable(model: CardUIModel, modifier: Modifier = Modifier) {
    // The caller's modifier comes first, then clickable, then padding, so the ripple covers the
    // padded area. Clickable is disabled rather than removed when onClick is null.
    Row(
        modifier = modifier.clickable(enabled = model.actions?.onClick != null) { model.actions?.onClick?.invoke() }.padding(BPSize.small),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(BPSize.small)
    ) {
        // The icon has no content description, so accessibility services treat it as decorative.
        // The tint applies only when iconTint is set.
        model.startIcon?.let { Image(it, null, model.iconModifier, colorFilter = model.iconTint?.let(ColorFilter::tint)) }
        // weight(1f) gives the text column all the width the icon and the end value leave, which
        // pushes the end value to the row's edge.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = model.title, style = model.titleStyle)
            // Unlike in CardItem, the subtitle is composed here even when it is empty.
            Text(text = model.subtitle, style = model.subtitleStyle)
            model.button?.let { button ->
                Box(modifier = Modifier.padding(top = BPSize.small).background(button.bgColor).padding(BPSize.small)) {
                    Text(text = button.title, style = button.titleStyle)
                }
            }
        }
        model.rightText?.let { Text(text = it, style = model.rightTextStyle) }
    }
}

/** One card of a list: its start icon, title and subtitle, its badge or end value, its end icon; a tap runs its action. */
@Composable
fun CardItem(model: CardUIModel) {
    // The row starts from the model's own modifier, so a background added by CardBanner sits
    // beneath the ripple and the padding. The row always fills the width.
    Row(
        modifier = model.modifier.fillMaxWidth()
            .clickable(enabled = model.actions?.onClick != null) { model.actions?.onClick?.invoke() }
            .padding(BPSize.small),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(BPSize.small)
    ) {
        // BPSize.iconSize is added on top of the model's iconModifier, so every list icon gets
        // that size.
        model.startIcon?.let { Image(it, null, model.iconModifier.size(BPSize.iconSize), colorFilter = model.iconTint?.let(ColorFilter::tint)) }
        Column(modifier = Modifier.weight(1f)) {
            Text(text = model.title, style = model.titleStyle)
            // An empty subtitle is dropped, so a title-only row stays a single line.
            if (model.subtitle.isNotEmpty()) Text(text = model.subtitle, style = model.subtitleStyle)
        }
        // The badge reuses the title style. When several trailing items are set they appear in
        // this order: badge, end value, end icon.
        model.badgeCount?.let { Text(text = it, style = model.titleStyle) }
        model.rightText?.let { Text(text = it, style = model.rightTextStyle) }
        // The end icon shares the start icon's tint but not its iconModifier.
        model.endIcon?.let { Image(it, null, Modifier.size(BPSize.iconSize), colorFilter = model.iconTint?.let(ColorFilter::tint)) }
    }
}

/** The cards of a list, one under the other. */
@Composable
fun CardItems(models: List<CardUIModel>) {
    // Rows are emitted straight into the caller's layout, so they stack only inside a Column, such
    // as the one CardBackground provides.
    models.forEach { CardItem(it) }
}

/** The rounded background (of the given colour) the cards of a list sit on. */
@Composable
fun CardBackground(
    modifier: Modifier = Modifier,
    backgroundColor: Color = BPColor.Backgrounds.page,
    content: @Composable ColumnScope.() -> Unit
) {
    // The rounded shape shapes only the painted background and does not clip the content. The
    // content keeps the ColumnScope.
    Column(modifier = modifier.fillMaxWidth().background(backgroundColor, RoundedCornerShape(BPSize.cornerRadius)), content = content)
}

/** A section of cards: its title and subtitle (with its icon) above the content, a footer link under it. */
@Composable
fun Card(
    modifier: Modifier = Modifier,
    cardHolderUIModel: CardHolderUIModel,
    cardHolderActions: CardHolderActions? = null,
    content: @Composable () -> Unit
) {
    // Header, content and footer are spaced by BPSize.small, and parts that are absent take no
    // slot.
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(BPSize.small)) {
        // A missing title style falls back to TextStyle.Default, not to any theme style.
        cardHolderUIModel.title?.let { Text(text = it, style = cardHolderUIModel.titleStyle ?: androidx.compose.ui.text.TextStyle.Default) }
        // An empty subtitle is treated like a missing one, so neither its row nor its icon
        // appears.
        cardHolderUIModel.subTitle?.takeIf { it.isNotEmpty() }?.let {
            Row(modifier = Modifier.clickable(enabled = cardHolderActions?.subTitleClick != null) { cardHolderActions?.subTitleClick?.invoke() },
                verticalAlignment = Alignment.CenterVertically) {
                // A given subTitleIconModifier replaces the default icon size entirely; it is not
                // combined with it.
                cardHolderUIModel.subTitleIcon?.let { icon ->
                    Image(icon, null, cardHolderUIModel.subTitleIconModifier ?: Modifier.size(BPSize.iconSize),
                        colorFilter = cardHolderUIModel.subTitleIconTint?.let(ColorFilter::tint))
                }
                Text(text = it, style = cardHolderUIModel.subTitleStyle ?: androidx.compose.ui.text.TextStyle.Default)
            }
        }
        content()
        // The footer shows whenever bottomText is set, even without an action. Its row is
        // clickable only when onFooterClick exists.
        cardHolderUIModel.bottomText?.let {
            Row(modifier = Modifier.clickable(enabled = cardHolderActions?.onFooterClick != null) { cardHolderActions?.onFooterClick?.invoke() },
                verticalAlignment = Alignment.CenterVertically) {
                cardHolderUIModel.bottomTextIcon?.let { icon -> Image(icon, null, Modifier.size(BPSize.iconSize)) }
                // bottomTextColor overrides only the colour of the chosen style. For example, a
                // null style with a red colour gives TextStyle.Default drawn in red.
                Text(text = it, style = (cardHolderUIModel.bottomTextStyle ?: androidx.compose.ui.text.TextStyle.Default)
                    .let { style -> cardHolderUIModel.bottomTextColor?.let { c -> style.copy(color = c) } ?: style })
            }
        }
    }
}

/** A one-line banner card on its own background colour: start icon, title, end icon; a tap runs its action. */
@Composable
fun CardBanner(model: CardUIModel) {
    // The model is copied with the background chained after its own modifier. CardItem then
    // applies the modifier first, so the colour lies beneath the click area and the padding. With
    // no colour, the modifier is passed through as it is.
    CardItem(model.copy(modifier = model.backgroundColor?.let { model.modifier.background(it) } ?: model.modifier))
}
