/*
 * Draws a tutorial page as a scrollable column holding a close button, a title with description, a
 * dimmed sample image and a row of three action items. Only the first action item is drawn at full
 * strength. The other two go through BlurredButton, which blurs or fades its whole column and
 * tints its icon in the same way as the sample image. The page keeps no state of its own, and its
 * only input is the back callback given to the close button.
 */
package org.cyridex.aiart.presentation.features.tutorials.textToImage.compose.pages

import android.os.Build

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import org.cyridex.aiart.presentation.features.tutorials.compose.TutorialTitle
import org.cyridex.aiart.presentation.uikit.R as UiResources
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.compose.buttons.CloseButton
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toTextUi

/**
 * Opacity used as the fallback where blur is unavailable: 0.7 keeps the element visible but lets
 * 30% of the background through.
 */
private const val ALPHA_VALUE = 0.7f

/**
 * Blur radius in dp, converted with .dp at each use, so 5 becomes 5.dp.
 */
private const val BLUR_VALUE = 5

/**
 * Icon-over-label column for an action that should look inactive; the caller's modifier receives
 * either the blur or the alpha, so layout modifiers such as weight are kept.
 */
@Composable
private fun BlurredButton(
    drawableId: Int,
    @StringRes textId: Int,
    modifier: Modifier = Modifier,
    ) {
    Column(
        // Blur on API 31+, fade on older versions
        modifier = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            modifier.blur(radius = BLUR_VALUE.dp)
        } else {
            modifier.alpha(ALPHA_VALUE)
        }
    ) {
        // The tutorial_blur color is composited over the drawable with SrcOver, so the icon is
        // dimmed on every API level, not only where blur works.
        Image(
            modifier = Modifier
                .align(Alignment.CenterHorizontally),
            painter = painterResource(id = drawableId),
            contentDescription = null,
            colorFilter = ColorFilter.tint(
                color = colorResource(id = UiResources.color.tutorial_blur),
                blendMode = BlendMode.SrcOver
            ),
        )
        // The label sits inside the blurred or faded column, so it is softened together with the
        // icon.
        TextUiCompose(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 6.dp),
            text = textId.toTextUi(),
            color = colorResource(id = UiResources.color.text_color),
            style = ArtaTheme.typography.roboto12Regular,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * The whole page; onBackClick is invoked only by the close button, and the composable holds no
 * other callbacks or state.
 */
@Composable
fun PageFive(
    onBackClick: () -> Unit
) {
    // Padding comes after verticalScroll, so the horizontal margin applies to the scrolled content
    // rather than around the scroll viewport.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = dimensionResource(id = UiResources.dimen.default_margin))
    ) {
        CloseButton(
            modifier = Modifier.align(Alignment.End),
            onClick = onBackClick
        )
        TutorialTitle(
            textMainId = UiResources.string.tutorial_page_five_title,
            textDescId = UiResources.string.tutorial_page_five_desc,
            modifier = Modifier.align(Alignment.CenterHorizontally),
        )

        Spacer(modifier = Modifier.height(35.dp))

        Box(
            modifier = Modifier.align(Alignment.CenterHorizontally)
        ) {
            // Uses the same SDK branch and tint as BlurredButton, so the sample image and the
            // inactive buttons look alike on a given device.
            Image(
                modifier = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    Modifier.blur(radius = BLUR_VALUE.dp)
                } else {
                    Modifier.alpha(ALPHA_VALUE)
                },
                painter = painterResource(id = UiResources.drawable.img_tutorial_page_five),
                contentDescription = null,
                colorFilter = ColorFilter.tint(
                    color = colorResource(id = UiResources.color.tutorial_blur),
                    blendMode = BlendMode.SrcOver
                )
            )
        }

        Spacer(modifier = Modifier.height(dimensionResource(id = UiResources.dimen.default_margin)))

        // This row is padded again inside the column's padding, so its side inset is twice
        // default_margin.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(id = UiResources.dimen.default_margin))
        ) {
            // One shared weight modifier gives each of the three children an equal share; with
            // three weights of 1f, each gets one third of the row's inner width.
            val weightMod = Modifier.weight(1f)
            // The "generate again" item is built inline without blur, alpha or tint, which sets it
            // apart from the two BlurredButton items beside it.
            Column(
                modifier = weightMod
            ) {
                Image(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally),
                    painter = painterResource(id = UiResources.drawable.img_tutorial_page_five_generate_again),
                    contentDescription = null,
                )
                TextUiCompose(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 6.dp),
                    text = UiResources.string.btn_generate_again.toTextUi(),
                    color = colorResource(id = UiResources.color.text_color),
                    style = ArtaTheme.typography.roboto12Regular,
                    textAlign = TextAlign.Center,
                )
            }
            BlurredButton(
                drawableId = UiResources.drawable.img_tutorial_page_five_save,
                textId = UiResources.string.btn_save,
                modifier = weightMod,
            )
            BlurredButton(
                drawableId = UiResources.drawable.img_tutorial_page_five_share,
                textId = UiResources.string.btn_share,
                modifier = weightMod,
            )
        }

        // Trailing space inside the scrollable content, added after the action row.
        Spacer(
            modifier = Modifier
                .height(dimensionResource(UiResources.dimen.default_bottom_padding_scrolling_content))
        )
    }
}

// ---------------Preview---------------------
@Composable
fun PageFivePreview() {
    // Passes an empty lambda, so tapping the close button in this composable does nothing.
    PageFive {}
}
