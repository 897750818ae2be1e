/*
 * Lays out one inspire prompt as a single vertical scroll: a square picture, the style name, a
 * prompt label with a copy action, the prompt text in a rounded panel, an optional chance block
 * and the action button. It holds no state. Everything comes from the FeaturedPromptUi and
 * BtnStateUi passed in, and both clicks go back to the caller, so the featured screen and each
 * feed pager page can reuse it with their own view models. The caller's modifier goes on the outer
 * column before the scroll and padding are added.
 */
package org.cyridex.aiart.presentation.features.inspire.item

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import coil.ImageLoader
import org.cyridex.aiart.presentation.features.inspire.R
import org.cyridex.aiart.presentation.uikit.compose.ImageUiCompose
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.compose.buttons.accent.AccentButton
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toTextUi

/**
 * Body shared by the featured and feed item screens: the picture, the style, the prompt with its
 * copy action, the chance line when known, and the "try this prompt" button.
 */
@Composable
internal fun InspireItemContent(
    modifier: Modifier = Modifier,
    prompt: FeaturedPromptUi,
    btnState: BtnStateUi,
    imageLoader: ImageLoader?,
    onCopyPromptClick: () -> Unit,
    onTryThisPromptClick: () -> Unit,
) {
    // The horizontal padding comes after the scroll modifier. It therefore insets the scrolled
    // content while the scrollable area keeps the full width, and everything down to the button
    // scrolls together.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(horizontal = ArtaTheme.dimens.mediumMargin),
    ) {
        // fillMaxWidth with aspectRatio(1f) makes the picture square. For example, if the padded
        // column is 328dp wide, the picture is 328 by 328, and its corners are clipped before
        // drawing.
        ImageUiCompose(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1f)
                .clip(ArtaTheme.shapes.corner16),
            image = prompt.image,
            imageLoader = imageLoader,
        )
        // Style section: a dimmed label above the prompt's title in bold.
        Spacer(modifier = Modifier.height(ArtaTheme.dimens.mediumMargin))
        TextUiCompose(
            text = R.string.inspire_style.toTextUi(),
            color = ArtaTheme.colors.text30,
            style = ArtaTheme.typography.roboto13Regular,
        )
        TextUiCompose(
            text = prompt.title.toTextUi(),
            color = ArtaTheme.colors.text,
            style = ArtaTheme.typography.roboto15Bold,
        )
        Spacer(modifier = Modifier.height(ArtaTheme.dimens.mediumMargin))
        // The label takes weight(1f), which pushes the copy action to the end of the row. Only the
        // copy text is clickable, not the whole row.
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            TextUiCompose(
                text = R.string.inspire_prompt.toTextUi(),
                modifier = Modifier.weight(1f),
                color = ArtaTheme.colors.text30,
                style = ArtaTheme.typography.roboto13Regular,
            )
            TextUiCompose(
                text = R.string.inspire_copy.toTextUi(),
                modifier = Modifier.clickable(onClick = onCopyPromptClick),
                color = ArtaTheme.colors.accentText,
                style = ArtaTheme.typography.roboto13Bold,
            )
        }
        // The prompt text sits in a clipped, tinted panel with its own small inner padding, apart
        // from the surrounding labels.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(ArtaTheme.shapes.corner12)
                .background(ArtaTheme.colors.backgroundSecond)
                .padding(ArtaTheme.dimens.smallMargin),
        ) {
            TextUiCompose(
                text = prompt.positivePrompt.toTextUi(),
                color = ArtaTheme.colors.text,
                style = ArtaTheme.typography.roboto15Regular,
            )
        }
        // When the chance string is empty, the whole chance block and its spacer are left out, so
        // no bare label shows.
        if (prompt.chance.isNotEmpty()) {
            Spacer(modifier = Modifier.height(ArtaTheme.dimens.smallMargin))
            TextUiCompose(
                text = R.string.inspire_chance.toTextUi(),
                color = ArtaTheme.colors.text30,
                style = ArtaTheme.typography.roboto13Regular,
            )
            TextUiCompose(
                text = prompt.chance.toTextUi(),
                color = ArtaTheme.colors.text,
                style = ArtaTheme.typography.roboto15Bold,
            )
        }
        Spacer(modifier = Modifier.height(ArtaTheme.dimens.bigMargin))
        // Only NotAvailable carries an icon and second text. For Available both safe casts yield
        // null and the button shows just its main text. The click goes out unchanged in either
        // state, and the view model decides between the paywall and using the prompt.
        AccentButton(
            mainText = btnState.mainText,
            modifier = Modifier
                .fillMaxWidth()
                .height(ArtaTheme.dimens.defaultAccentButtonHeight),
            icon = (btnState as? BtnStateUi.NotAvailable)?.icon,
            secondText = (btnState as? BtnStateUi.NotAvailable)?.secondText,
            onClick = onTryThisPromptClick,
        )
        // The trailing spacer keeps the button clear of the bottom edge when the content is
        // scrolled to its end.
        Spacer(modifier = Modifier.height(ArtaTheme.dimens.defaultButtonBottomPadding))
    }
}
