/*
 * Draws one segment's icon, tinted with the accent text color when it belongs to the selected
 * segment and with the plain tint color otherwise.
 */
package org.cyridex.aiart.presentation.features.image_editor

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme

@Composable
internal fun SegmentIcon(
    it: Pair<Int, Int>,
    selectedCycleSegment: MutableState<Pair<Int, Int>>
) {
    // The pair's first value is used as the drawable resource id. Selection compares only first
    // values, so two segments sharing an icon id would both be highlighted.
    Image(
        painter = painterResource(id = it.first),
        contentDescription = null,
        modifier = Modifier.height(34.dp),
        colorFilter = ColorFilter.tint(
            if (selectedCycleSegment.value.first != it.first) {
                ArtaTheme.colors.tint
            } else {
                ArtaTheme.colors.accentText
            }
        )
    )
}
