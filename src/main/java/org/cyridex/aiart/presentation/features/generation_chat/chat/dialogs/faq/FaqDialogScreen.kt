/*
 * Shows one FAQ entry as a modal card: a remotely loaded image, a title, a subtitle, a description
 * and a close button. The public composable takes the image loader from the view model and
 * provides it as LocalStyleImageLoader. It then delegates to a private overload, which reads that
 * local back when it draws the image. The screen holds no state of its own, and closing is only
 * reported through onCloseClicked.
 */
package org.cyridex.aiart.presentation.features.generation_chat.chat.dialogs.faq

import android.content.Context

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.google.accompanist.drawablepainter.rememberDrawablePainter

import org.cyridex.aiart.presentation.features.generation_chat.R
import org.cyridex.aiart.presentation.features.generation_chat.chat.FaqMessageUi
import org.cyridex.aiart.presentation.uikit.compose.DialogBox
import org.cyridex.aiart.presentation.uikit.compose.ImageUiCompose
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.compose.buttons.accent.AccentButton
import org.cyridex.aiart.presentation.uikit.compose.generation.styles.LocalStyleImageLoader
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toImageRemoteUi
import org.cyridex.aiart.presentation.uikit.util.toTextUi
import org.cyridex.aiart.presentation.uikit.widget.LoadEffectDrawable

@Composable
fun FaqDialogScreen(
    viewModel: FaqDialogViewModel,
    styleInfo: FaqMessageUi,
    onCloseClicked: () -> Unit = {},
) {
    // Providing the loader here lets ImageUiCompose below read it through
    // LocalStyleImageLoader.current, so it does not have to be passed down as a parameter.
    CompositionLocalProvider(
        LocalStyleImageLoader provides viewModel.imageLoader,
    ) {
        // This call has no viewModel argument, so it resolves to the private overload instead of
        // recursing into this function.
        FaqDialogScreen(
            styleInfo = styleInfo,
            onCloseClicked = onCloseClicked,
        )
    }
}

@Composable
private fun FaqDialogScreen(
    styleInfo: FaqMessageUi,
    onCloseClicked: () -> Unit = {},
) {
    // The outer Column is first sized to the width DialogBox supplies and then padded. Because the
    // padding comes before background and border in the modifier chain, the gradient fill and the
    // 1dp border are drawn inside the margin.
    DialogBox { dialogWidth ->
        Column(
            modifier = Modifier
                .width(dialogWidth)
                .padding(ArtaTheme.dimens.bigMargin)
                .align(Alignment.Center)
                .background(
                    brush = Brush.verticalGradient(ArtaTheme.gradients.normalButton),
                    shape = ArtaTheme.shapes.corner16,
                )
                .border(
                    1.dp,
                    Brush.verticalGradient(*ArtaTheme.gradients.normalButtonBorder),
                    ArtaTheme.shapes.corner16,
                ),
        ) {
            // Every child here also fills the width, so the horizontal centring only has an effect
            // if a child ends up narrower than the column.
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The image is capped at 220dp tall and cropped, so a tall image is cut rather
                // than stretching the dialog. Only its top corners are rounded, to match the card.
                // LoadEffectDrawable is shown as the placeholder until the loader delivers the
                // image.
                ImageUiCompose(
                    modifier = Modifier
                        .heightIn(max = 220.dp)
                        .fillMaxWidth()
                        .clip(ArtaTheme.shapes.corner16Top),
                    contentScale = ContentScale.Crop,
                    placeholder = rememberDrawablePainter(
                        LoadEffectDrawable(LocalContext.current as Context)
                    ),
                    image = styleInfo.image.toImageRemoteUi(),
                    imageLoader = LocalStyleImageLoader.current,
                )
                // The title gets a bigMargin top gap to set it off from the image. The subtitle
                // and description use smallMargin, so they sit closer as a group under it.
                TextUiCompose(
                    text = styleInfo.title.toTextUi(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = ArtaTheme.dimens.bigMargin)
                        .padding(horizontal = ArtaTheme.dimens.bigMargin),
                    color = ArtaTheme.colors.accentText,
                    style = ArtaTheme.typography.roboto20Bold,
                )
                TextUiCompose(
                    text = styleInfo.subtitle.toTextUi(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = ArtaTheme.dimens.smallMargin)
                        .padding(horizontal = ArtaTheme.dimens.bigMargin),
                    color = ArtaTheme.colors.accentText,
                    style = ArtaTheme.typography.roboto17Regular,
                )
                // No color is passed for the description, so it falls back to TextUiCompose's
                // default rather than accentText.
                TextUiCompose(
                    text = styleInfo.desc.toTextUi(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = ArtaTheme.dimens.smallMargin)
                        .padding(horizontal = ArtaTheme.dimens.bigMargin),
                    style = ArtaTheme.typography.roboto15Regular,
                )
                // The label comes from a string resource, and the click goes straight to
                // onCloseClicked without any handling in this screen.
                AccentButton(
                    mainText = R.string.common_ui_close.toTextUi(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(ArtaTheme.dimens.bigMargin)
                        .height(ArtaTheme.dimens.defaultAccentDialogButtonHeight),
                    mainTextStyle = ArtaTheme.typography.roboto15Bold,
                    onClick = onCloseClicked,
                )
            }
        }
    }
}

/**
 * Renders the private overload inside ArtaTheme with fixed sample text, without installing the
 * image loader provider.
 */
@Preview
@Composable
private fun FaqDialogScreenPreview() {
    ArtaTheme {
        FaqDialogScreen(
            styleInfo = FaqMessageUi(
                image = "",
                title = "Title",
                subtitle = "Subtitle",
                desc = "Description",
            )
        )
    }
}
