/*
 * Draws a tutorial card: a bordered row holding a caption, a multi-colored prompt line and a
 * cropped image, with an optional emoji drawn over the bottom-left corner. The prompt pieces come
 * from the Japanese list when the current locale's language starts with "ja", and from the default
 * list otherwise. Each piece is shown in its own color. The prompt goes through AutoResizeText,
 * which keeps its font size in remembered state and lowers it after any layout that overflows
 * vertically, so the text re-lays out at smaller sizes until it fits or reaches the minimum.
 */
package org.cyridex.aiart.presentation.features.tutorials.textToImage.compose

import androidx.compose.material3.LocalTextStyle

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp


import org.cyridex.aiart.presentation.features.tutorials.textToImage.TutorialTextToImageBoxPrompt
import org.cyridex.aiart.presentation.uikit.R
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toTextUi

import androidx.compose.ui.layout.ContentScale

/**
 * Matched as a prefix of the current locale's language code, not by equality.
 */
private const val LOCALE_JA = "ja"

/**
 * The font size starts at maxSize. Each overflowing layout writes a smaller size to state, which
 * triggers another composition and layout, so shrinking repeats step by step. In this code the
 * size only ever goes down.
 */
@Composable
private fun AutoResizeText(
    text: AnnotatedString,
    maxSize: TextUnit,
    minSize: TextUnit,
    modifier: Modifier = Modifier,
    step: TextUnit = 1.sp,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current
) {
    // Held as a bare Float in sp units. It is converted back with .sp when building the style.
    var fontSizeValue by remember { mutableStateOf(maxSize.value) }

    TextUiCompose(
        text = text.toTextUi(),
        modifier = modifier,
        color = color,
        textAlign = textAlign,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = maxLines,
        style = style.copy(fontSize = fontSizeValue.sp),
        onTextLayout = {
            // Shrink the font by one step while the text overflows vertically, down to minSize
            if (it.didOverflowHeight) {
                // With step 1 and min 8, a size of 8.5 gives 7.5, which the next line clamps to 8.
                // Once the size is at 8, writing 8 again leaves the state unchanged and shrinking
                // ends.
                val nextSize = fontSizeValue - step.value
                fontSizeValue = if (nextSize <= minSize.value) minSize.value else nextSize
            }
        }
    )
}

/**
 * contentModifier sizes and positions the whole card, while imageModifier sets the image's size.
 */
@Composable
fun TutorialBox(
    content: TutorialTextToImageBoxPrompt,
    contentModifier: Modifier,
    imageModifier: Modifier,
    visibleEmoji: Boolean = false
) {
    // A Box is used so the emoji can be layered over the bordered row.
    Box(
        modifier = contentModifier
            .padding(top = dimensionResource(R.dimen.default_margin))
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .border(2.dp, colorResource(R.color.primaryColor), RoundedCornerShape(10.dp))
        ) {
            // With weight(1f), the Row measures the image first and gives this column the width
            // that is left over.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(dimensionResource(R.dimen.default_second_margin))
            ) {
                TextUiCompose(
                    text = R.string.tutorial_page_one_box_title.toTextUi(),
                    color = colorResource(R.color.text_color_alpha_50),
                    style = ArtaTheme.typography.roboto14Regular
                )

                AutoResizeText(
                    modifier = Modifier.padding(top = 8.dp),
                    text = buildAnnotatedString {
                        // The locale is read on each composition, so a language change picks the
                        // matching list on the next recomposition.
                        val promptData = if (Locale.current.language.startsWith(LOCALE_JA)) content.dataLocaleJa
                                         else content.data
                        promptData.forEach {
                            withStyle(
                                style = SpanStyle(
                                    color = colorResource(it.colorId)
                                )
                            ) {
                                // Every piece, including the last, gets a trailing space that
                                // separates it from the next.
                                append("${stringResource(it.textId)} ")
                            }
                        }
                    },
                    style = ArtaTheme.typography.roboto17Medium,
                    minSize = 8.sp,
                    maxSize = 17.sp,
                )
            }

            // Crop fills the bounds from imageModifier, and the rounded clip is applied to that
            // cropped area.
            Image(
                painter = painterResource(content.drawableId),
                contentDescription = null,
                modifier = imageModifier
                    .clip(RoundedCornerShape(10.dp))
                    .align(Alignment.CenterVertically),
                contentScale = ContentScale.Crop
            )
        }

        if (visibleEmoji) {
            // offset moves the emoji 8dp right and 22dp down from the bottom-start corner, placing
            // it partly below the card's bottom edge.
            Image(
                painter = painterResource(R.drawable.img_tutorial_page_one_box_emoji_two),
                contentDescription = null,
                modifier = Modifier.align(Alignment.BottomStart).offset(8.dp, 22.dp)
            )
        }
    }
}

/**
 * Shows BoxTwo with the emoji overlay, using a 120dp card and a 120dp image.
 */
@Preview
@Composable
private fun TutorialBoxPromptPreview() {
    TutorialBox(
        content = TutorialTextToImageBoxPrompt.BoxTwo,
        contentModifier = Modifier.size(120.dp),
        imageModifier = Modifier.size(120.dp),
        visibleEmoji = true
    )
}
