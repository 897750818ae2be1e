/*
 * Draws the featured prompt screen from two view model states: the loaded prompt, which is null
 * until found, and the button state derived from that prompt and the premium status. A back button
 * sits on top and the shared item content fills the rest. Every click is forwarded to the view
 * model by function reference.
 */
package org.cyridex.aiart.presentation.features.inspire.item.item_featured

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.cyridex.aiart.presentation.features.inspire.item.InspireItemContent
import org.cyridex.aiart.presentation.uikit.compose.buttons.BackButton
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme

@Composable
internal fun InspireFeaturedItemScreen(viewModel: InspireFeaturedItemViewModel) {
    val prompt by viewModel.promptState.collectAsStateWithLifecycle()
    val btnState by viewModel.btnState.collectAsStateWithLifecycle()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ArtaTheme.colors.background)
            .systemBarsPadding(),
    ) {
        BackButton(
            modifier = Modifier.padding(ArtaTheme.dimens.smallMargin),
            onClick = viewModel::onBackClicked,
        )
        // weight(1f) gives the content exactly the height left under the back button, and the
        // content scrolls within it.
        Box(modifier = Modifier.weight(1f)) {
            val item = prompt
            // Until the prompt is loaded only the dark background shows.
            if (item != null) {
                // Copy and try act on the view model's current prompt, not on this composed
                // snapshot.
                InspireItemContent(
                    prompt = item,
                    btnState = btnState,
                    imageLoader = viewModel.getImageLoader(),
                    onCopyPromptClick = viewModel::onCopyPromptClicked,
                    onTryThisPromptClick = viewModel::onTryThisPromptClicked,
                )
            }
        }
    }
}
