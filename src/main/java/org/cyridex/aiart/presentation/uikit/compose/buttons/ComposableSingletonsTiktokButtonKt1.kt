/*
 * Defines a preview that stacks two TiktokButton variants in a Column, both showing the TikTok
 * drawable through toImageUiPreview and the literal label.
 */
package org.cyridex.aiart.presentation.uikit.compose.buttons

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.cyridex.aiart.presentation.uikit.R
import org.cyridex.aiart.presentation.uikit.util.toImageUiPreview
import org.cyridex.aiart.presentation.uikit.util.toTextUi

internal val ComposableSingletonsTiktokButtonKt1: @Composable () -> Unit = {
    Column {
        TiktokButton(
            icon = toImageUiPreview(R.drawable.ic_social_tiktok),
            text = toTextUi("TikTok"),
        )
        Spacer(Modifier.height(45.dp))
        // Differs from the first button only by a full-width modifier, passed positionally before
        // the named arguments, so both sizing modes can be compared.
        TiktokButton(
            Modifier.fillMaxWidth(1.0f),
            icon = toImageUiPreview(R.drawable.ic_social_tiktok),
            text = toTextUi("TikTok"),
        )
        // Leaves the same 45.dp gap below the last button as between the two buttons.
        Spacer(Modifier.height(45.dp))
    }
}
