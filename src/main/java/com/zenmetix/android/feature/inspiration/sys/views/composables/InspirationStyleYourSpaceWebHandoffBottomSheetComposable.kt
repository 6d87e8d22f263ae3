package com.zenmetix.android.feature.inspiration.sys.views.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.zenmetix.android.feature.inspiration.R
import com.zenmetix.blueprint.compose.component.button.BPButtonBlock
import com.zenmetix.blueprint.compose.component.button.ButtonBlockContentUIModel
import com.zenmetix.blueprint.compose.component.button.ButtonContentUiModel
import com.zenmetix.blueprint.compose.component.button.ButtonType
import com.zenmetix.blueprint.compose.component.sheet.BPBottomSheet
import com.zenmetix.blueprint.compose.component.sheet.BPBottomSheetParams
import com.zenmetix.blueprint.compose.component.sheet.BottomSheetState
import com.zenmetix.blueprint.compose.component.sheet.rememberSheetState
import com.zenmetix.blueprint.compose.fundamental.BPColor
import com.zenmetix.blueprint.compose.fundamental.BPFont
import com.zenmetix.blueprint.compose.fundamental.BPSize

/**
 * Bottom sheet that lets the user choose whether to continue within the app
 * or to resume from a computer.
 *
 * @param onResumeOnComputerClick A callback triggered when the user chooses to `resume their work on a computer`.
 *                                This callback is invoked, after the sheet is hidden, when the primary CTA is clicked.
 * @param onContinueInAppClick A callback triggered when the user chooses to `continue within the app`.
 *                             This callback is invoked, after the sheet is hidden, when the secondary CTA is clicked.
 * @param onDismissRequest A callback invoked when the sheet is dismissed.
 * @param modifier Modifier applied to the bottom sheet layout.
 */
@Composable
fun InspirationStyleYourSpaceWebHandoffBottomSheetComposable(
    onResumeOnComputerClick: () -> Unit,
    onContinueInAppClick: () -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only the expanded and hidden states are accepted.
    val sheetState = rememberSheetState {
        // Any state other than Expanded or Hidden is refused, so a drag can never leave the sheet
        // half open. It either snaps back to fully expanded or closes.
        when {
            it == BottomSheetState.Expanded -> true
            // Accepting Hidden is what lets both a swipe down and the button handlers close the
            // sheet. Without it, the hide calls in the footer could not take effect.
            it == BottomSheetState.Hidden -> true
            else -> false
        }
    }
    // The modifier from the caller goes to the sheet itself and not to the inner content. This way
    // Body and Footer keep their own fixed layout.
    BPBottomSheet(
        BPBottomSheetParams(
            sheetState = sheetState,
            onDismissRequest = onDismissRequest,
            showDragHandle = true,
        ),
        modifier,
    ) {
        Body(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = BPSize.contentVerticalPadding)
        )
        // Both buttons hide the sheet before running their callback, so the choice is made with
        // the sheet already on its way out and the sheet cannot stay open behind the next screen.
        // The hide call is not suspended or awaited here, so the callback runs right after the
        // hide starts and does not wait for the animation to end.
        Footer(
            onPrimaryClick = {
                sheetState.moveTo(BottomSheetState.Hidden)
                onResumeOnComputerClick()
            },
            onSecondaryClick = {
                sheetState.moveTo(BottomSheetState.Hidden)
                onContinueInAppClick()
            }
        )
    }
}

/**
 * The images, title and subtitle section is represented here.
 *
 * This section is the first piece of content shown when the bottom sheet opens.
 */
@Composable
fun Body(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(BPSize.bodySpacing),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Bottom padding here adds to the column's spacedBy gap, so the gap above the title is
        // larger than the gap between the title and the subtitle.
        ImagesSection(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = BPSize.imagesBottomPadding)
        )
        Text(
            text = stringResource(id = R.string.want_to_continue_on_another_device),
            modifier = Modifier.padding(horizontal = BPSize.textHorizontalPadding),
            color = BPColor.Accents.primary,
            style = BPFont.title,
        )
        // Only the subtitle sets centred alignment. The title relies on its style for alignment.
        Text(
            text = stringResource(id = R.string.we_can_send_you_to_come_back),
            modifier = Modifier.padding(horizontal = BPSize.textHorizontalPadding),
            color = BPColor.Labels.secondary,
            textAlign = TextAlign.Center,
            style = BPFont.body,
        )
    }
}

/**
 * Two pictures placed in a box.
 *
 * These images are layered to achieve the desired display
 *
 * @param modifier Modifier applied to the box holding the images.
 */
@Composable
fun ImagesSection(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier,
    ) {
        // The back image is pinned to the top-start corner and shifted left by a negative offset,
        // so it hangs past the left edge of the box. Offset moves only where it is drawn, not its
        // measured size, so the box does not grow to fit the overhang.
        Image(
            painter = painterResource(id = R.drawable.ic_b_points_rectangle),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopStart)
                .width(BPSize.backImageWidth)
                .height(IntrinsicSize.Max)
                .offset(x = -BPSize.backImageOffset),
            contentScale = ContentScale.Fit,
        )
        // The front image is pinned to the bottom-end corner with top padding, so it sits lower
        // than the back image and overlaps it. It is shifted right by a positive offset, the
        // mirror of the back image.
        Image(
            painter = painterResource(id = R.drawable.ic_b_vine_circle),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(top = BPSize.frontImageTopPadding)
                .width(IntrinsicSize.Max)
                .height(BPSize.frontImageHeight)
                .offset(x = BPSize.frontImageOffset),
            contentScale = ContentScale.Fit,
        )
    }
}

/**
 * The buttons component is represented here.
 *
 * This component informs the user of the primary and secondary functionality on the bottom sheet
 */
@Composable
fun Footer(
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
) {
    // The filled primary button is for resuming on a computer, and the outlined secondary button
    // is for continuing in the app. This matches the callback order in the sheet.
    BPButtonBlock(
        primaryButtonContent =
            ButtonBlockContentUIModel(
                buttonContent =
                    ButtonContentUiModel(
                        text = stringResource(id = R.string.resume_work_on_computer)
                    ),
                buttonType = ButtonType.FILLED,
                onButtonClick = onPrimaryClick,
            ),
        secondaryButtonContent =
            ButtonBlockContentUIModel(
                buttonContent =
                    ButtonContentUiModel(
                        text = stringResource(id = R.string.continue_in_app)
                    ),
                buttonType = ButtonType.OUTLINED,
                onButtonClick = onSecondaryClick,
            ),
    )
}
