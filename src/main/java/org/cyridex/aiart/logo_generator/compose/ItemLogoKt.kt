/*
 * Draws square, rounded logo tiles: LogoExample crops an image to fill a 1:1 box, shows a loading
 * drawable until it arrives, and can overlay a 'Try' button at the bottom. UserLogoCard and
 * LogoExampleCard wrap user logos and bundled examples into it, turning a tap into the logo id or
 * the style id. The image loader is read from LocalLogoImageLoader, so a loader must be provided
 * higher in the tree or null is passed on.
 */
package org.cyridex.aiart.logo_generator.compose

import coil.ImageLoader
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import org.cyridex.aiart.presentation.uikit.compose.ImageUiCompose
import org.cyridex.aiart.presentation.uikit.compose.buttons.NormalButton
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.ImageUi
import org.cyridex.aiart.presentation.uikit.util.toImageLocalUi
import org.cyridex.aiart.logo_generator.LogoLocalExampleUi
import org.cyridex.aiart.logo_generator.UserLogoUi
import org.cyridex.aiart.presentation.uikit.widget.LoadEffectDrawable
import androidx.compose.ui.layout.ContentScale

/**
 * Static local: replacing the provided loader recomposes everything beneath the provider, not just
 * the readers.
 */
val LocalLogoImageLoader = staticCompositionLocalOf<ImageLoader?> { null }

@Composable
private fun ItemLogoPreview() {
    ArtaTheme {
        Box(
            modifier = Modifier
                .size(120.dp)
                .clip(ArtaTheme.shapes.corner16),
        )
    }
}

@Composable
fun LogoExample(
    image: ImageUi? = null,
    isTryButtonAvailable: Boolean = false,
    onClick: () -> Unit = {},
) {
    // Padding comes before aspectRatio and clip, so the margin stays outside the rounded square.
    // For example, a 200dp-wide cell gives a square as wide as 200dp minus the margin on both
    // sides, clipped to 16-corner shape.
    Box(
        modifier = Modifier
            .padding(ArtaTheme.dimens.smallMargin)
            .aspectRatio(1F)
            .clip(ArtaTheme.shapes.corner16),
        contentAlignment = Alignment.Center,
    ) {
        // A null image falls back to ImageUi.NoImage. Crop fills the whole square and trims the
        // overflowing edges instead of letterboxing.
        ImageUiCompose(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    enabled = true,
                    onClick = onClick,
                ),
            contentScale = ContentScale.Crop,
            placeholder = rememberDrawablePainter(LoadEffectDrawable(LocalContext.current)),
            image = image ?: ImageUi.NoImage,
            imageLoader = LocalLogoImageLoader.current,
        )

        // Show 'Try' button
        if (isTryButtonAvailable) {
            // Drawn after the image, so it sits on top of it. It shares the image's onClick, so
            // both targets report the same tap.
            TryButton(
                modifier = Modifier.align(Alignment.BottomCenter),
                onClick = onClick,
            )
        }
    }
}

// A logo the user generated: a tap opens it on the result screen.
@Composable
fun UserLogoCard(
    logo: UserLogoUi,
    onUserLogoClicked: (Long) -> Unit,
) {
    // The Try button flag keeps its false default, so user logos show no button.
    LogoExample(
        image = logo.logoPath.toImageLocalUi(),
        onClick = { onUserLogoClicked(logo.logoId) },
    )
}

// A bundled example with its 'Try' button: a tap reports the example's style id.
@Composable
fun LogoExampleCard(
    example: LogoLocalExampleUi,
    onLogoExampleClicked: (String) -> Unit,
) {
    LogoExample(
        image = example.previewPath.toImageLocalUi(),
        isTryButtonAvailable = true,
        onClick = { onLogoExampleClicked(example.styleId) },
    )
}

@Composable
fun TryButton(
    modifier: Modifier,
    onClick: () -> Unit,
) {
    // The caller's modifier, which carries the alignment, comes first; the padding then keeps the
    // button a margin away from the tile edge.
    NormalButton(
        modifier = modifier
            .padding(ArtaTheme.dimens.smallMargin),
        onClick = onClick,
    ) {
        Text(text = "Try")
    }
}
