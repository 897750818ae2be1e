/*
 * Holds ready-made composable lambdas as fields of nested objects, so each is built once and
 * reused rather than recreated on every call. The two LogoGeneratorScreenKt lambdas are list items
 * that draw a full-width title row, one headed with the user's logos title and one with the
 * examples title. Both use identical margins and leave the info and more callbacks inert. The
 * ItemLogoKt lambdas supply a preview of a logo example and a centred row holding the 'Try' label.
 * No state is shared, and every value comes from theme dimensions, colors, typography and string
 * resources.
 */
package org.cyridex.aiart.logo_generator.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.cyridex.aiart.presentation.features.logo_generator.R
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.compose.TitleListItem
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toImageUiPreview
import org.cyridex.aiart.presentation.uikit.util.toTextUi

internal object ComposableSingletons {
    object LogoGeneratorScreenKt {
        /**
         * Header item with small horizontal margins, a medium margin above and a small one below.
         * Info is disabled, both click handlers do nothing, and the row is always shown expanded.
         */
        val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
            TitleListItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = ArtaTheme.dimens.smallMargin)
                    .padding(
                        top = ArtaTheme.dimens.mediumMargin,
                        bottom = ArtaTheme.dimens.smallMargin,
                    ),
                text = R.string.my_logos_title.toTextUi(),
                infoEnabled = false,
                onInfoItemClick = {},
                onMoreItemClick = {},
                isExpanded = true,

            )
        }
        /**
         * Same layout as lambda-1, differing only in its string resource, so any margin change has
         * to be made in both.
         */
        val `lambda-2`: @Composable LazyItemScope.() -> Unit = {
            TitleListItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = ArtaTheme.dimens.smallMargin)
                    .padding(
                        top = ArtaTheme.dimens.mediumMargin,
                        bottom = ArtaTheme.dimens.smallMargin,
                    ),
                text = R.string.examples_title.toTextUi(),
                infoEnabled = false,
                onInfoItemClick = {},
                onMoreItemClick = {},
                isExpanded = true,
            )
        }
    }

    object ItemLogoKt {
        /**
         * Preview content for a logo example using a bundled drawable, shown with its 'Try' button.
         */
        val `lambda-1`: @Composable () -> Unit = {
            LogoExample(
                image = R.drawable.img_avatars
                    .toImageUiPreview(),
                isTryButtonAvailable = true,
            )
        }
        /**
         * The Boolean parameter is never read. The row is centred in the enclosing box, with 4 dp
         * of vertical padding and medium margins at both ends.
         */
        val `lambda-2`: @Composable BoxScope.(Boolean) -> Unit = {
            Row(
                modifier = Modifier
                    .padding(vertical = 4.dp)
                    .padding(
                        start = ArtaTheme.dimens.mediumMargin,
                        end = ArtaTheme.dimens.mediumMargin,
                    )
                    .align(Alignment.Center),
                horizontalArrangement = Arrangement.Start,
            ) {
                // The label is centred vertically in the row and drawn in bold accent-colored text
                // from the theme.
                TextUiCompose(
                    modifier = Modifier
                        .padding(start = 0.dp)
                        .align(Alignment.CenterVertically),
                    text = R.string.btn_try.toTextUi(),
                    color = ArtaTheme.colors.accentText,
                    style = ArtaTheme.typography.roboto15Bold,
                )
            }
        }
    }

}
