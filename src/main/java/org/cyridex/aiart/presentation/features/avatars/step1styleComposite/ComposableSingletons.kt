/*
 * Builds the header item for the style list: a full-width column holding a bold title and a
 * smaller description, both centered and taken from string resources. The lambda is held as a
 * property of an object, so the same instance is reused each time it is read.
 */
package org.cyridex.aiart.presentation.features.avatars.step1styleComposite

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import org.cyridex.aiart.presentation.features.avatars.R
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toTextUi

@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming")
internal object `ComposableSingletons$AvatarsStep1StyleCompositeScreenKt` {

    /**
     * The LazyItemScope receiver means this runs as the content of a lazy list item. The padding
     * calls stack, so the bottom gap is smallMargin plus mediumMargin while the other sides get
     * smallMargin only.
     */
    internal val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(all = ArtaTheme.dimens.smallMargin)
                .padding(bottom = ArtaTheme.dimens.mediumMargin),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TextUiCompose(
                text = R.string.avatar_style_composite_screen_title.toTextUi(),
                textAlign = TextAlign.Center,
                style = ArtaTheme.typography.roboto15Bold,
            )

            TextUiCompose(
                text = R.string.avatar_pose_controlled_screen_desc.toTextUi(),
                textAlign = TextAlign.Center,
                style = ArtaTheme.typography.roboto13Regular,
            )
        }
    }
}
