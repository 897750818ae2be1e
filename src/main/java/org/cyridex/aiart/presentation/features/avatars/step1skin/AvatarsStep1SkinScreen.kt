/*
 * Renders the skin step. AvatarsStep1SkinScreen collects the selected skin from the view model and
 * passes plain values and callbacks down to SkinScreen, which draws the title, a row of skin
 * swatches and a Continue button. Continue is enabled exactly when a skin is selected, derived
 * here rather than held as separate state. Taps on swatches go to onSkinSelected, and the button
 * goes to onBtnContinueClicked.
 */
package org.cyridex.aiart.presentation.features.avatars.step1skin

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.cyridex.aiart.presentation.features.avatars.R
import org.cyridex.aiart.presentation.uikit.compose.buttons.BackButton
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme

/**
 * Collects selectedSkin only while the lifecycle is at least STARTED; until the view model has a
 * skin, whether loaded or tapped, the value is null and Continue stays disabled.
 */
@Composable
fun AvatarsStep1SkinScreen(viewModel: AvatarsStep1SkinViewModel) {
    val selected by viewModel.selectedSkin.collectAsStateWithLifecycle()
    SkinScreen(
        selected,
        selected != null,
        viewModel::onBackPressed,
        viewModel::onSkinSelected,
        viewModel::onBtnContinueClicked,
    )
}

/**
 * Stateless body, so the preview can draw it without a view model.
 */
@Composable
internal fun SkinScreen(
    selected: SkinTypeUi?,
    isBtnContinueEnabled: Boolean,
    onBackPressed: () -> Unit,
    onSkinSelected: (SkinTypeUi) -> Unit,
    onBtnContinueClicked: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ArtaTheme.colors.background)
            .statusBarsPadding()
            .navigationBarsPadding(),
    ) {
        BackButton(onClick = onBackPressed)
        Text(
            text = stringResource(R.string.avatar_step_1),
            style = ArtaTheme.typography.roboto20Bold,
            color = ArtaTheme.colors.text,
            modifier = Modifier.padding(horizontal = 16.dp),
        )
        Spacer(modifier = Modifier.height(24.dp))
        // SpaceEvenly spreads the swatches with equal gaps, including before the first swatch and
        // after the last.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceEvenly,
        ) {
            // One swatch per SkinTypeUi constant, in declaration order, and contentDescription
            // uses the constant's name. The 2dp circular border is always applied and only its
            // colour changes: accent for the selected skin, transparent otherwise.
            SkinTypeUi.entries.forEach { skin ->
                Image(
                    painter = painterResource(skin.imageId),
                    contentDescription = skin.name,
                    modifier = Modifier
                        .size(56.dp)
                        .border(
                            width = 2.dp,
                            color = if (skin == selected) ArtaTheme.colors.accentText else Color.Transparent,
                            shape = CircleShape,
                        )
                        .clickable { onSkinSelected(skin) },
                )
            }
        }
        // The weighted spacer takes the leftover height, which keeps the button at the bottom.
        Spacer(modifier = Modifier.weight(1f))
        Button(
            onClick = onBtnContinueClicked,
            enabled = isBtnContinueEnabled,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
        ) {
            Text(text = stringResource(R.string.avatar_step_1_btn_continue))
        }
    }
}
