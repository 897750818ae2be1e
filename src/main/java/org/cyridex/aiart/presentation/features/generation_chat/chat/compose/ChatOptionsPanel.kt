/*
 * Lays out the chat options panel as one vertical scrolling column whose every value comes from
 * ChatPanelViewModel flows, collected as Compose state, and whose every tap or slider change is
 * sent back to a view model method. A long-lived effect listens to the view model's one-off events
 * and flips a local rotation flag for the random prompt button. Some rows only appear under
 * certain conditions: the mask item needs a selected user image, the image strength and image to
 * text controls need the view model's visibility flag, and the negative prompt and aspect ratio
 * need the panel to be in its second part.
 */
package org.cyridex.aiart.presentation.features.generation_chat.chat.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import org.cyridex.aiart.presentation.features.generation_chat.R
import org.cyridex.aiart.presentation.features.generation_chat.chat.MaskUi
import org.cyridex.aiart.presentation.features.generation_chat.chat.PanelState
import org.cyridex.aiart.presentation.features.generation_chat.chat.RandomFantasyEventUi
import org.cyridex.aiart.presentation.features.generation_chat.chat.UserImageUi
import org.cyridex.aiart.presentation.features.generation_chat.chat.vm.ChatPanelViewModel
import org.cyridex.aiart.presentation.uikit.compose.AspectRatioWithLabel
import org.cyridex.aiart.presentation.uikit.compose.ImageUiCompose
import org.cyridex.aiart.presentation.uikit.compose.SliderWithLabel
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.compose.buttons.CloseButton
import org.cyridex.aiart.presentation.uikit.compose.buttons.PanelButton
import org.cyridex.aiart.presentation.uikit.compose.generation.input.InputPrompt
import org.cyridex.aiart.presentation.uikit.compose.generation.input.InputRandomPrompt
import org.cyridex.aiart.presentation.uikit.compose.generation.styles.StylesWithLabel
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.ImageUi
import org.cyridex.aiart.presentation.uikit.util.TextUi
import org.cyridex.aiart.presentation.uikit.util.toTextUi

/**
 * Options of a chat generation: prompt (with "surprise me"), styles, input image with its strength,
 * image to text and mask; the second part adds the negative prompt and the aspect ratio.
 */
@Composable
fun ChatOptionsPanel(
    vmPanel: ChatPanelViewModel,
    panelState: State<PanelState>,
) {
    // Each collectAsState subscribes while the panel is in composition and recomposes it on every
    // new emission; the delegated values are read here, so any change redraws the whole column.
    val positiveText by vmPanel.positiveTextState.collectAsState()
    val negativeText by vmPanel.negativeTextState.collectAsState()
    val negativeVisible by vmPanel.negativeInputPromptVisibilityState.collectAsState()
    val imageFunctions by vmPanel.imageInfluenceFunctions.collectAsState()
    val userImage by vmPanel.userImageState.collectAsState()
    val mask by vmPanel.imageMaskOptions.collectAsState()
    val maskVisible by vmPanel.maskVisibilityState.collectAsState()
    val aspectRatios by vmPanel.aspectRatiosState.collectAsState()
    // Kept as a State object rather than delegated, so its value is read inside StylesWithLabel
    // and a styles change does not force this column to recompose.
    val stylesState = vmPanel.stylesState.collectAsState()

    // "Surprise me" turns its icon while a random prompt is being fetched.
    val rotated = remember { mutableStateOf(false) }
    // Keyed on Unit, so collection starts once when the panel enters composition and stops when it
    // leaves. Events are handled one at a time: during the delay of AnimateIcon (for example 1000
    // ms) a following Dismiss waits until the delay ends, and only then sets the flag back to
    // false.
    LaunchedEffect(Unit) {
        vmPanel.events.collect { event ->
            when (event) {
                is RandomFantasyEventUi.AnimateIcon -> {
                    rotated.value = true
                    delay(event.duration)
                    rotated.value = false
                }

                RandomFantasyEventUi.Dismiss -> rotated.value = false
            }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = ArtaTheme.dimens.bigMargin),
    ) {
        // The prompt shows the user's text and the tag pack separately; a tap opens editing
        // through the view model rather than editing in place.
        InputRandomPrompt(
            modifier = Modifier.fillMaxWidth(),
            value = positiveText.userText,
            valueTags = positiveText.tagPackPrompt,
            hint1 = R.string.input_title_hint.toTextUi(),
            rotatedState = rotated.value,
            onInputPromptClicked = vmPanel::onPositivePromptClicked,
            onBtnSurpriseMeClicked = vmPanel::onBtnSurpriseMeClicked,
        )
        // Character counter under the prompt, pushed to the end edge; its colour resource is
        // chosen by the view model together with the length.
        TextUiCompose(
            modifier = Modifier
                .align(Alignment.End)
                .padding(top = ArtaTheme.dimens.smallMargin),
            text = positiveText.textLength.toTextUi(),
            color = colorResource(positiveText.textLengthColorRes),
            style = ArtaTheme.typography.roboto12Regular,
        )

        StylesWithLabel(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = ArtaTheme.dimens.mediumMargin),
            stylesState = stylesState,
            onItemStyleClicked = vmPanel::onItemStyleClicked,
            onRetryClicked = vmPanel::retryLoadContent,
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = ArtaTheme.dimens.mediumMargin),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Takes half the row width when the mask item is shown, and the whole row otherwise,
            // because both use weight 1.
            PanelItem(
                modifier = Modifier.weight(1f),
                image = userImage.image,
                imageSize = USER_IMAGE_SIZE,
                text = userImage.text,
                textColor = userImage.getTextColor(),
                onClick = vmPanel::onBtnAddImageClicked,
            )
            // The mask item needs both the view model's visibility flag and a selected user image;
            // with no image it is hidden even if the flag is true.
            if (maskVisible && userImage is UserImageUi.Selected) {
                PanelItem(
                    modifier = Modifier.weight(1f),
                    image = mask.image,
                    imageSize = mask.imageSize,
                    text = mask.text,
                    textColor = ArtaTheme.colors.tint,
                    onClick = vmPanel::onBtnMaskClicked,
                )
                // The remove button sits after the mask item and exists only when a mask is
                // already chosen.
                if (mask is MaskUi.Selected) {
                    CloseButton(onClick = vmPanel::onBtnRemoveMaskClicked)
                }
            }
        }

        if (imageFunctions.isVisibleImageFunctions) {
            // Strength is a fraction from 0 to 1; initValue only seeds the slider, and later
            // changes flow out through onSliderImageStrengthChanged.
            SliderWithLabel(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = ArtaTheme.dimens.mediumMargin),
                label = R.string.chat_panel_image_strength.toTextUi(),
                initValue = imageFunctions.selectedImageStrength,
                valueRange = 0f..1f,
                onValueChange = vmPanel::onSliderImageStrengthChanged,
            )
            // Always shown together with the strength slider, but it can be disabled by the view
            // model through isEnabledImageToTextFunction.
            PanelButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = ArtaTheme.dimens.mediumMargin),
                text = R.string.chat_panel_image_to_text.toTextUi(),
                icon = R.drawable.ic_image_to_image,
                enabled = imageFunctions.isEnabledImageToTextFunction,
                onClick = vmPanel::onBtnImageToTextClicked,
            )
        }

        // Read through panelState.value here, so only this panel recomposes when the drag handle
        // changes the part.
        if (panelState.value == PanelState.SHOW_SECOND_PART) {
            if (negativeVisible) {
                InputPrompt(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = ArtaTheme.dimens.mediumMargin),
                    value = negativeText.userText,
                    valueTags = negativeText.tagPackPrompt,
                    hint1 = R.string.input_negative_title_hint.toTextUi(),
                    hint2 = R.string.input_negative_desc_hint.toTextUi(),
                    onClicked = { vmPanel.onNegativePromptClicked() },
                )
            }
            // When the user finishes choosing, the view model gets the ratio together with its
            // premium flag, so it can react to premium-only ratios.
            AspectRatioWithLabel(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = ArtaTheme.dimens.mediumMargin),
                label = R.string.chat_panel_aspect_ratio.toTextUi(),
                values = aspectRatios,
                onValueChangeFinished = { vmPanel.onAspectRatioUpdated(it.aspectRatio, it.isPrem) },
            )
        }

        // Room for the buttons that float over the bottom of the panel.
        Spacer(modifier = Modifier.height(BOTTOM_BUTTONS_SPACE))
    }
}

/**
 * Image and label as one tappable row. The clickable modifier comes before the padding, so the
 * vertical padding is part of the tap area. imageSize is in dp units: 32 gives a 32 dp square
 * image.
 */
@Composable
private fun PanelItem(
    modifier: Modifier,
    image: ImageUi,
    imageSize: Int,
    text: TextUi,
    textColor: Color,
    onClick: () -> Unit,
) {
    Row(
        modifier = modifier
            .clickable(onClick = onClick)
            .padding(vertical = ArtaTheme.dimens.smallMargin),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ImageUiCompose(
            modifier = Modifier.size(imageSize.dp),
            image = image,
        )
        TextUiCompose(
            modifier = Modifier.padding(start = ArtaTheme.dimens.smallMargin),
            text = text,
            color = textColor,
            style = ArtaTheme.typography.roboto14Regular,
        )
    }
}

/**
 * Size in dp of the user image icon; the mask item supplies its own size from MaskUi instead.
 */
private const val USER_IMAGE_SIZE = 32
/**
 * Extra empty height after the last option, so the last row can still be scrolled out from under
 * the floating buttons.
 */
private val BOTTOM_BUTTONS_SPACE = 88.dp
