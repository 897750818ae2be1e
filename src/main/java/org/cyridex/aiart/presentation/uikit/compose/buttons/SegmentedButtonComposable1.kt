/*
 * Public content renderer for one segmented button entry that places an icon and a label in a
 * vertically centred Row. The pair's first value is a drawable resource id loaded through
 * painterResource. The second is a TextUi drawn with roboto13Bold in the accentText colour.
 */
package org.cyridex.aiart.presentation.uikit.compose.buttons

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.TextUi

public val SegmentedButtonComposable1:
        @Composable (item: Pair<Int, TextUi>) -> Unit =
    @Composable { item ->
        @Suppress("ktlint:standard:modifier-missing")
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // contentDescription is null, so accessibility services treat the icon as decorative
            // and rely on the label text.
            Image(
                painter = painterResource(item.first),
                contentDescription = null,
            )
            // Fixed 4 dp gap between icon and label, independent of the theme's margin dimensions.
            Spacer(Modifier.width(4.dp))
            org.cyridex.aiart.presentation.uikit.compose.TextUiCompose(
                text = item.second,
                style = ArtaTheme.typography.roboto13Bold,
                color = ArtaTheme.colors.accentText,
            )
        }
    }
