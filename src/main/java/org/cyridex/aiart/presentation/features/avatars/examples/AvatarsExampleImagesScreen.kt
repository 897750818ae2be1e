/*
 * Renders the example screen from two view-model StateFlows. The first is the screen state: either
 * Default with nothing to show, or Example with a name, a header, the images and an orientation.
 * The second is a flag that enables the try button. A column stacks a back-and-title row, the
 * header, a two-column grid filling the leftover height, and the button at the bottom. Back and
 * try call straight into the view model.
 */
package org.cyridex.aiart.presentation.features.avatars.examples

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import org.cyridex.aiart.presentation.features.avatars.R
import org.cyridex.aiart.presentation.uikit.compose.ImageUiCompose
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.compose.buttons.BackButton
import org.cyridex.aiart.presentation.uikit.compose.buttons.accent.AccentButton
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toTextUi

/**
 * Example images of one avatar style, with the button that starts a pack in that style.
 */
@Composable
internal fun AvatarsExampleImagesScreen(viewModel: AvatarsExampleImagesViewModel) {
    // collectAsState starts from each StateFlow's current value and recomposes on every new value.
    val screenState by viewModel.avatarsExampleState.collectAsState()
    val isBtnCreateAvailable by viewModel.isBtnCreateAvailableState.collectAsState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ArtaTheme.colors.background)
            .statusBarsPadding()
            .navigationBarsPadding(),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The title appears next to back only once the state is Example.
            BackButton(onClick = viewModel::onBackPressed)
            (screenState as? ScreenStateUi.Example)?.let { example ->
                TextUiCompose(text = example.name, style = ArtaTheme.typography.roboto20Bold)
            }
        }

        // In Default only the back row and the button are drawn, so the button sits right under
        // the back row until the state turns into Example.
        when (val state = screenState) {
            ScreenStateUi.Default -> Unit
            is ScreenStateUi.Example -> {
                TextUiCompose(
                    modifier = Modifier.padding(horizontal = ArtaTheme.dimens.bigMargin),
                    text = state.header,
                    style = ArtaTheme.typography.roboto15Regular,
                )
                // weight(1f) gives the grid all the height the header and button leave, so the
                // button stays at the bottom and the grid scrolls within the space between.
                LazyVerticalGrid(
                    modifier = Modifier.weight(1f),
                    columns = GridCells.Fixed(COLUMNS),
                    contentPadding = PaddingValues(ArtaTheme.dimens.bigMargin),
                    horizontalArrangement = Arrangement.spacedBy(ArtaTheme.dimens.smallMargin),
                    verticalArrangement = Arrangement.spacedBy(ArtaTheme.dimens.smallMargin),
                ) {
                    // Each cell is half the row width minus the spacing. A portrait category makes
                    // cells 2:3, so a 150 dp wide cell is 225 dp tall; otherwise the cells are
                    // square.
                    items(state.items) { image ->
                        ImageUiCompose(
                            modifier = Modifier
                                .aspectRatio(if (state.isPortrait) PORTRAIT_RATIO else 1f)
                                .clip(RoundedCornerShape(ArtaTheme.dimens.smallMargin)),
                            image = image,
                        )
                    }
                }
            }
        }

        // Enabled only while isBtnCreateAvailable is true; a tap asks the view model to start a
        // pack in this style.
        AccentButton(
            modifier = Modifier
                .fillMaxWidth()
                .padding(ArtaTheme.dimens.bigMargin)
                .height(ArtaTheme.dimens.defaultAccentButtonHeight),
            mainText = R.string.btn_try.toTextUi(),
            enabled = isBtnCreateAvailable,
            onClick = viewModel::onBtnTryClicked,
        )
    }
}

private const val COLUMNS = 2
private const val PORTRAIT_RATIO = 2f / 3f
