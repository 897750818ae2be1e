/*
 * Renders a content-report dialog in Compose as a gradient card with an illustration, a centred
 * title, a radio list of report reasons, a submit button and a corner close button. The stateful
 * overload turns the view model's streams into Compose State and passes its three handlers to the
 * stateless overload, which only reads that state and calls back. The stateless form is what the
 * preview drives with fixed values. Which item is chosen and whether submit is allowed are decided
 * by the view model; this screen only shows what it emits.
 */
package org.cyridex.aiart.presentation.common_dialogs.content_report

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.cyridex.aiart.presentation.common_dialogs.R
import org.cyridex.aiart.presentation.uikit.compose.DialogBox
import org.cyridex.aiart.presentation.uikit.compose.ImageUiCompose
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.compose.buttons.CloseButton
import org.cyridex.aiart.presentation.uikit.compose.buttons.RadioGroup
import org.cyridex.aiart.presentation.uikit.compose.buttons.SimpleRadioButton
import org.cyridex.aiart.presentation.uikit.compose.buttons.accent.AccentButton
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toImageUi
import org.cyridex.aiart.presentation.uikit.util.toTextUi

/**
 * Collection through collectAsStateWithLifecycle pauses while the lifecycle is below STARTED, so a
 * backgrounded dialog stops reading the view model's streams until it is visible again.
 */
@Composable
internal fun ContentReportDialogScreen(viewModel: ContentReportDialogViewModel) {
    ContentReportDialogScreen(
        contentReportsState = viewModel.contentReportsState.collectAsStateWithLifecycle(),
        btnSubmitEnableState = viewModel.btnSubmitEnableState.collectAsStateWithLifecycle(),
        onItemSelected = viewModel::onItemSelected,
        onSubmitClicked = viewModel::onSubmitClicked,
        onCancelClicked = viewModel::onCancelClicked,
    )
}

/**
 * Each callback defaults to a no-op, so callers such as the preview can pass only the two State
 * values; reading each .value inside composition makes the dialog recompose when that state
 * changes.
 */
@Composable
internal fun ContentReportDialogScreen(
    contentReportsState: State<List<ContentReportUi>>,
    btnSubmitEnableState: State<Boolean>,
    onItemSelected: (ContentReportUi) -> Unit = {},
    onSubmitClicked: () -> Unit = {},
    onCancelClicked: () -> Unit = {},
) {
    // Padding is applied before background and border, so the gradient card and its 1dp outline
    // are drawn inside the bigMargin inset rather than reaching the edges of the maxWidth box.
    DialogBox { maxWidth ->
        Box(
            modifier = Modifier
                .width(maxWidth)
                .padding(ArtaTheme.dimens.bigMargin)
                .align(Alignment.Center)
                .background(
                    brush = Brush.linearGradient(ArtaTheme.gradients.normalButton),
                    shape = ArtaTheme.shapes.corner16,
                )
                .border(
                    width = 1.dp,
                    brush = Brush.linearGradient(*ArtaTheme.gradients.normalButtonBorder),
                    shape = ArtaTheme.shapes.corner16,
                ),
            contentAlignment = Alignment.TopEnd,
        ) {

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(ArtaTheme.dimens.bigMargin),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {

                ImageUiCompose(
                    image = R.drawable.img_content_report.toImageUi(),
                )

                TextUiCompose(
                    text = R.string.dialog_report_content_title.toTextUi(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = ArtaTheme.dimens.bigMargin),
                    style = ArtaTheme.typography.roboto20Bold,
                    color = ArtaTheme.colors.accentText,
                    textAlign = TextAlign.Center,
                )

                // The option list is re-read from contentReportsState on each recomposition, so a
                // new list from the view model replaces the shown reasons.
                RadioGroup(
                    options = contentReportsState.value,
                ) { item, isSelected ->
                    if (isSelected) {
                        // This call runs while an item is being composed, not from a click
                        // handler, so it fires again on every recomposition where the item is
                        // selected; onItemSelected must accept repeated calls with the same item.
                        onItemSelected.invoke(item)
                    }
                    // The label comes from the item's type titleId, and enabled is fixed to true,
                    // so each reason can always be picked.
                    SimpleRadioButton(
                        modifier = Modifier
                            .wrapContentHeight()
                            .fillMaxWidth(),
                        selected = isSelected,
                        text = item.type.titleId.toTextUi(),
                        enabled = true,
                    )
                }

                // Submit stays disabled until the view model sets btnSubmitEnableState to true.
                AccentButton(
                    mainText = R.string.dialog_report_content_btn_submit.toTextUi(),
                    mainTextStyle = ArtaTheme.typography.roboto15Bold,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = ArtaTheme.dimens.bigMargin)
                        .height(ArtaTheme.dimens.defaultAccentDialogButtonHeight),
                    enabled = btnSubmitEnableState.value,
                    onClick = onSubmitClicked,
                )
            }

            // As the Box's later child with TopEnd content alignment, the close button is drawn
            // over the column's top-right corner, inset by smallMargin.
            CloseButton(
                modifier = Modifier.padding(ArtaTheme.dimens.smallMargin),
                onClick = onCancelClicked,
            )
        }
    }
}

/**
 * The lint suppression is needed because the preview builds its State objects with mutableStateOf
 * without remember; it shows one RACISM option and an enabled submit button.
 */
@SuppressLint("UnrememberedMutableState")
@Preview
@Composable
private fun ContentReportDialogScreenPreview() {
    ContentReportDialogScreen(
        contentReportsState = mutableStateOf(
            listOf(ContentReportUi(ContentReportType.RACISM, true))
        ),
        btnSubmitEnableState = mutableStateOf(true),
    )
}
