package com.zenmetix.android.feature.inspiration.sys.views.composables

import android.graphics.Bitmap
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.zenmetix.android.core.coil.Coil3AsyncImage
import com.zenmetix.android.feature.inspiration.R
import com.zenmetix.android.feature.inspiration.sys.model.DYSAlertDialog
import com.zenmetix.android.feature.inspiration.sys.model.DYSFooterButtonUiModel
import com.zenmetix.android.feature.inspiration.sys.utils.ImageUtils
import com.zenmetix.android.feature.inspiration.sys.utils.createImageLoader
import com.zenmetix.android.feature.inspiration.sys.viewmodel.DYSImageCacheViewModel
import com.zenmetix.blueprint.compose.component.button.BPButton
import com.zenmetix.blueprint.compose.component.button.ButtonContentUiModel
import com.zenmetix.blueprint.compose.component.button.ButtonType
import com.zenmetix.blueprint.compose.component.dialog.BPDialog
import com.zenmetix.blueprint.compose.component.dialog.DialogUIModel
import com.zenmetix.blueprint.compose.component.progressindicator.BPLinearProgressIndicator
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

@Composable
fun BitmapImage(
    modifier: Modifier = Modifier,
    bitmap: Bitmap?,
    contentDescription: String? = null,
    showProgress: Boolean = false,
) {
    Box(
        modifier = modifier.background(BPColor.Backgrounds.primary),
        contentAlignment = Alignment.Center,
    ) {
        // The progress bar shows only when no bitmap is present and the caller asks for it; a null
        // bitmap without that flag leaves just the background.
        if (bitmap == null && showProgress) {
            BPLinearProgressIndicator(
                modifier =
                    Modifier
                        .align(Alignment.Center)
                        .fillMaxWidth(fraction = 0.3f),
            )
        }
        if (bitmap != null) {
            val context = LocalContext.current
            // The bitmap is prepared again on every recomposition, and the painter is only rebuilt
            // when the prepared result differs from the previous one.
            val displayBitmap = ImageUtils.prepareBitmap(context, bitmap)
            Image(
                painter = remember(displayBitmap) { BitmapPainter(displayBitmap.asImageBitmap()) },
                contentDescription = contentDescription,
                modifier = Modifier.fillMaxSize(fraction = 1f),
                contentScale = ContentScale.Crop,
            )
        }
    }
}

@Composable
fun DYSAlertDialog(model: DYSAlertDialog) {
    BPDialog(
        primaryButtonText = stringResource(id = model.positiveButtonText),
        secondaryButtonText = stringResource(id = R.string.cancel),
        dialogUIModel =
            DialogUIModel(
                model.title?.let { stringResource(id = it) },
                stringResource(id = model.description),
            ),
        onDismissRequest = {},
        onPrimaryButtonClick = remember(model) { { model.onPositiveButtonClick?.invoke() } },
        onSecondaryButtonClick = remember(model) { { model.onNegativeButtonClick?.invoke() } },
    )
}

@Composable
fun DYSFooterButton(model: DYSFooterButtonUiModel) {
    // When the footer is hidden nothing is emitted, so the scaffold's bottom bar takes no space.
    if (model.canShow) {
        BPButton(
            modifier =
                Modifier
                    .background(BPColor.Backgrounds.primary)
                    .padding(BPSize.xLarge)
                    .fillMaxWidth(fraction = 1f),
            type = ButtonType.FILLED,
            enabled = model.enabled,
            onClick = remember(model) { { model.onClick?.invoke() } },
            content =
                ButtonContentUiModel(
                    iconRes = model.leftIcon,
                    text = stringResource(id = model.text),
                ),
        )
    }
}

@Composable
fun DYSProgressIndicator(modifier: Modifier = Modifier) {
    // The translucent dark overlay fills the whole parent, so it covers whatever is drawn beneath
    // it in the same container.
    Box(
        modifier =
            modifier
                .background(
                    Color(0xB217191F),
                    shape = RectangleShape,
                ).fillMaxSize(fraction = 1f),
    ) {
        // Padding comes before the rounded background, so the card is inset from the overlay edges
        // by the same extra-large size as its corner radius.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth(fraction = 1f)
                    .align(Alignment.Center)
                    .height(BPSize.loadingCardHeight)
                    .padding(BPSize.xLarge)
                    .background(BPColor.Backgrounds.secondary, RoundedCornerShape(BPSize.xLarge)),
            verticalArrangement = Arrangement.spacedBy(BPSize.large, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            BPLinearProgressIndicator(
                modifier =
                    Modifier
                        .width(BPSize.progressBarWidth),
            )
            Text(
                text = stringResource(id = R.string.dys_image_load_status_loading),
                color = BPColor.Labels.primary,
                modifier =
                    Modifier
                        .fillMaxWidth(fraction = 1f),
                style = BPFont.bodyLarge,
                textAlign = TextAlign.Center,
            )
        }
    }
}

@Composable
fun DYSScreenContainer(
    modifier: Modifier = Modifier,
    screenTitle: String,
    navigationIcon: ImageVector = Icons.AutoMirrored.Filled.ArrowBack,
    footer: DYSFooterButtonUiModel,
    onBackClick: () -> Unit,
    content: @Composable (PaddingValues) -> Unit,
) {
    // The scaffold's padding values are passed straight through, so content must apply them to
    // avoid sitting under the top or bottom bar.
    Scaffold(
        modifier = modifier.fillMaxSize(fraction = 1f),
        topBar = {
            DYSTopBar(
                title = screenTitle,
                navigationIcon = navigationIcon,
                onBackClick = onBackClick,
            )
        },
        bottomBar = { DYSFooterButton(footer) },
        containerColor = BPColor.Backgrounds.primary,
        content = { paddingValues -> content(paddingValues) },
    )
}

@Composable
fun DYSTopBar(
    title: String,
    navigationIcon: ImageVector = Icons.AutoMirrored.Filled.ArrowBack,
    onBackClick: () -> Unit,
) {
    TopAppBar(
        title = {
            Text(
                text = title,
                style = BPFont.titleLarge,
            )
        },
        navigationIcon = {
            IconButton(onClick = onBackClick) {
                // The description always reads as "back" even when a different navigation icon is
                // passed in.
                Icon(
                    imageVector = navigationIcon,
                    contentDescription = stringResource(R.string.navigation_back_btn),
                )
            }
        },
        backgroundColor = BPColor.Constant.surface,
        contentColor = BPColor.Constant.content,
        elevation = BPSize.large,
    )
}

@Composable
fun DiscoverYourStyleHeader(
    modifier: Modifier = Modifier,
    @StringRes superTitleRes: Int,
    @StringRes titleRes: Int,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(BPSize.small),
    ) {
        Text(
            text = stringResource(id = superTitleRes),
            color = BPColor.Accents.primary,
            style = BPFont.titleLarge,
        )
        Text(
            text = stringResource(id = titleRes),
            color = BPColor.Labels.secondary,
            style = BPFont.bodyMedium,
        )
    }
}

@Composable
fun DynamicImageBySource(
    modifier: Modifier,
    imageSource: DYSImageCacheViewModel.ImageSource,
    imageKey: String?,
    isFavorite: Boolean = false,
    onClick: (() -> Unit)? = null,
) {
    Box(modifier = modifier) {
        // Image sources other than a bitmap or a URL draw nothing, but the delete button can still
        // appear on top.
        when (imageSource) {
            is DYSImageCacheViewModel.ImageSource.BitmapImage ->
                BitmapImage(
                    modifier = Modifier.fillMaxSize(fraction = 1f),
                    bitmap = imageSource.bitmap,
                    contentDescription = imageKey,
                )

            is DYSImageCacheViewModel.ImageSource.UrlImage ->
                DysImage(
                    modifier =
                        Modifier
                            .fillMaxSize(fraction = 1f),
                    imageUrl = imageSource.url,
                    contentDescription = imageKey,
                )

            else -> {}
        }

        // The delete button is drawn after the image inside the same box, so it stacks above it;
        // with no click handler, tapping it does nothing.
        if (isFavorite) {
            ImageDeleteButton(
                onDeleteClick = remember(onClick) { { onClick?.invoke() } },
            )
        }
    }
}

@Composable
fun DysImage(
    modifier: Modifier = Modifier,
    imageUrl: String?,
    contentDescription: String?,
) {
    // Loading starts as true so the progress bar shows from the first frame until one of the
    // loader callbacks clears it.
    var isLoading by remember(imageUrl) {
        mutableStateOf(true)
    }
    var isError by remember(imageUrl) { mutableStateOf(false) }
    val inspection = LocalInspectionMode.current
    Box(
        modifier = modifier.background(BPColor.Backgrounds.primary),
        contentAlignment = Alignment.Center,
    ) {
        // Neither the loader nor the remote image is shown in inspection mode (previews).
        if (isLoading && !inspection) {
            BPLinearProgressIndicator(
                modifier =
                    Modifier
                        .align(Alignment.Center)
                        .fillMaxWidth(fraction = 0.3f),
            )
        }
        // The async image is composed even while loading, so the progress bar and the image
        // overlap in the centred box until the load finishes.
        if (!isError && !inspection) {
            val context = LocalContext.current
            Coil3AsyncImage(
                modifier =
                    Modifier
                        .fillMaxSize(fraction = 1f),
                model = imageUrl,
                contentDescription = contentDescription,
                imageLoader =
                    createImageLoader(
                        context,
                        imageUrl ?: "",
                        {
                            // Setting the error flag removes the async image from composition on
                            // the next recomposition, and clearing the loading flag hides the
                            // progress bar, so a failed load leaves only the background.
                            isError = true
                            isLoading = false
                        },
                        { isLoading = false },
                    ),
                contentScale = ContentScale.Crop,
            )
        }
    }
}

@Composable
fun BoxScope.ImageDeleteButton(onDeleteClick: () -> Unit) {
    // The button is pinned to the top-end corner of the enclosing box, which is why it extends
    // BoxScope.
    Surface(
        shape = CircleShape,
        color = BPColor.Constant.scrim.copy(alpha = 0.7f),
        modifier =
            Modifier
                .align(Alignment.TopEnd)
                .padding(BPSize.medium)
                .size(BPSize.iconButtonSize),
    ) {
        IconButton(onClick = onDeleteClick) {
            Icon(
                imageVector = Icons.Default.Delete,
                contentDescription = stringResource(id = R.string.dys_action_delete),
                tint = BPColor.Constant.content,
            )
        }
    }
}

@Composable
fun ImageUploadButton(
    modifier: Modifier,
    @StringRes textRes: Int,
    onClick: () -> Unit,
) {
    // The clip comes before clickable so the ripple stays within the rounded corners, and the
    // background is drawn inside the clipped area.
    Column(
        modifier =
            modifier
                .clip(RoundedCornerShape(BPSize.large))
                .clickable {
                    onClick()
                }.background(BPColor.Backgrounds.primary)
                .fillMaxWidth(fraction = 1f)
                .padding(BPSize.xLarge),
        verticalArrangement = Arrangement.spacedBy(BPSize.small, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_camera),
            contentDescription = stringResource(id = R.string.dys_action_upload_a_photo),
            modifier =
                Modifier
                    .size(BPSize.uploadIconSize),
        )
        Text(
            text = stringResource(id = textRes),
            color = BPColor.Accents.primary,
            textAlign = TextAlign.Center,
            style = BPFont.labelLarge,
        )
    }
}

@Composable
fun ImageUploadSectionHeader(
    modifier: Modifier = Modifier,
    @StringRes superTitleRes: Int,
    @StringRes titleRes: Int,
) {
    Column(
        modifier =
            modifier
                .fillMaxWidth(fraction = 1f),
        verticalArrangement = Arrangement.spacedBy(BPSize.small),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(id = superTitleRes),
            color = BPColor.Accents.primary,
            modifier =
                Modifier
                    .fillMaxWidth(fraction = 1f),
            textAlign = TextAlign.Center,
            style = BPFont.titleMedium,
        )
        Text(
            text = stringResource(id = titleRes),
            color = BPColor.Labels.secondary,
            modifier =
                Modifier
                    .fillMaxWidth(fraction = 1f),
            textAlign = TextAlign.Center,
            style = BPFont.bodyMedium,
        )
    }
}

// Adds an outer and an inner border when [show] is true; the result is always clipped to rounded corners.
fun Modifier.withOptionalBorder(show: Boolean): Modifier {
    val borderedModifier =
        if (show) {
            // The outer border is drawn first, then padding by the same width moves the inner
            // border inside it, so the two rings sit side by side instead of overlapping.
            Modifier
                .border(
                    width = BPSize.xxSmall,
                    color = BPColor.Constant.surface,
                    shape = RoundedCornerShape(BPSize.large),
                ).padding(BPSize.xxSmall)
                .border(
                    width = BPSize.xxxSmall,
                    color = BPColor.Constant.content,
                    shape = RoundedCornerShape(BPSize.large),
                )
        } else {
            // With no border, only the clip is added, so callers can pass this unconditionally and
            // still get rounded corners.
            Modifier
        }
    // Clipping is applied after the optional borders, so a bordered and a plain item share the
    // same rounded outline; the borders are drawn before the content that follows this modifier.
    return this.then(borderedModifier.clip(RoundedCornerShape(BPSize.large)))
}
