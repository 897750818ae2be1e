/*
 * Shows a close button above three blocks in a vertically scrolling column, each block a title, a
 * description and an image. The public screen function collects AdditionDetailsContent from the
 * view model with lifecycle awareness. It hands that content and the view model's onBackPressed to
 * a private stateless layout, which the preview also drives with a fixed content value. The layout
 * draws every block through DetailBox, so spacing and styling for all three are set in one place.
 */
package org.cyridex.aiart.presentation.features.avatars.step2photos.attention

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.cyridex.aiart.presentation.features.avatars.R
import org.cyridex.aiart.presentation.features.avatars.step2photos.AdditionDetailsContent
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.compose.buttons.BackButton
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.TextUi
import org.cyridex.aiart.presentation.uikit.util.toTextUi

/**
 * The layout takes all its data as parameters, so it can be previewed without a view model. The
 * opt-in is needed because LocalOverscrollConfiguration is experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun AvatarsStep2AdditionalDetails(
    content: AdditionDetailsContent,
    onBackPressed: () -> Unit,
) {
    // Scrolling content without the overscroll effect
    CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
        // Background comes before verticalScroll, so the color fills the whole screen. The status
        // and navigation bar padding come after it, so they pad the scrolled content and scroll
        // away with it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(ArtaTheme.colors.background)
                .verticalScroll(rememberScrollState())
                .statusBarsPadding()
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                BackButton(
                    iconPainter = painterResource(R.drawable.ic_cross),
                    onClick = onBackPressed,
                )
            }

            // Only desc1 is converted with toTextUi(), while desc2 and desc3 are passed as they
            // are, because DetailBox needs a TextUi for every description.
            DetailBox(
                title = content.title1,
                desc = content.desc1.toTextUi(),
                imageId = content.desc1Image,
            )
            DetailBox(
                title = content.title2,
                desc = content.desc2,
                imageId = content.desc2Image,
            )
            DetailBox(
                title = content.title3,
                desc = content.desc3,
                imageId = content.desc3Image,
            )
        }
    }
}

@Composable
fun AvatarsStep2AdditionalDetailsScreen(viewModel: AvatarsStep2AttentionDetailsViewModel) {
    // The by delegate reads the collected state, so each new value from the flow triggers
    // recomposition. Collection pauses while the lifecycle is below STARTED.
    val content by viewModel.additionDetailsContent.collectAsStateWithLifecycle()
    // The back callback is a method reference, so the close button calls straight into the view
    // model.
    return AvatarsStep2AdditionalDetails(
        content = content,
        onBackPressed = viewModel::onBackPressed,
    )
}

/**
 * The preview uses the PEOPLE content and a no-op back action.
 */
@Preview
@Composable
private fun AvatarsStep2AdditionalDetailsScreenPreview() {
    ArtaTheme {
        AvatarsStep2AdditionalDetails(
            content = AdditionDetailsContent.PEOPLE,
            onBackPressed = {},
        )
    }
}

@Composable
private fun DetailBox(
    title: TextUi,
    desc: TextUi,
    imageId: Int,
) {
    // Padding is bigMargin on the left and right and smallMargin on the top and bottom.
    Column(
        modifier = Modifier
            .padding(ArtaTheme.dimens.bigMargin, ArtaTheme.dimens.smallMargin),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        TextUiCompose(
            text = title,
            color = ArtaTheme.colors.accentText,
            style = ArtaTheme.typography.roboto17Bold,
        )
        // Half of smallMargin goes between the title and the description, a tighter gap than the
        // full smallMargin above the image.
        Spacer(modifier = Modifier.height(ArtaTheme.dimens.smallMargin / 2))
        TextUiCompose(
            text = desc,
            style = ArtaTheme.typography.roboto13Regular,
        )
        Spacer(modifier = Modifier.height(ArtaTheme.dimens.smallMargin))
        // imageId must be a drawable resource id for painterResource. With no content description,
        // accessibility services skip the image, and FillWidth scales it to full width so its
        // height follows its aspect ratio.
        Image(
            painter = painterResource(id = imageId),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth,
        )
    }
}
