/*
 * Renders the class-name step as a radio list driven by AvatarsStep1ClassNameViewModel. The view
 * model supplies both the list of choices and the current choice as flows. Every tap goes back
 * through updateSelected, and the Continue button calls onBtnContinueClicked. The screen keeps no
 * state of its own, so the selection shown is always the view model's.
 */
package org.cyridex.aiart.presentation.features.avatars.step1className

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Button
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.cyridex.aiart.presentation.features.avatars.R
import org.cyridex.aiart.presentation.uikit.compose.buttons.BackButton
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme

/**
 * First avatar step: who the avatars are of. Continue stays disabled until a class is chosen.
 */
@Composable
internal fun AvatarsStep1ClassNameScreen(viewModel: AvatarsStep1ClassNameViewModel) {
    // Both flows are collected only while the lifecycle is at least STARTED.
    val classNames by viewModel.classNames.collectAsStateWithLifecycle()
    val selected by viewModel.selectedClassName.collectAsStateWithLifecycle()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ArtaTheme.colors.background)
            .statusBarsPadding()
            .navigationBarsPadding(),
    ) {
        BackButton(onClick = viewModel::onBackPressed)
        Text(
            text = stringResource(R.string.avatar_step_1),
            style = ArtaTheme.typography.roboto20Bold,
            color = ArtaTheme.colors.text,
            modifier = Modifier.padding(horizontal = 16.dp),
        )
        Spacer(modifier = Modifier.height(16.dp))
        // weight(1f) gives the list all the height left over, which pins the Continue button to
        // the bottom.
        Column(modifier = Modifier.weight(1f)) {
            // A row is selected when its value equals selectedClassName; a null selection marks no
            // row.
            classNames.forEach { className ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { viewModel.updateSelected(className) }
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The radio button repeats the row's click handler, so either target selects
                    // the same class.
                    RadioButton(
                        selected = className == selected,
                        onClick = { viewModel.updateSelected(className) },
                    )
                    // className.id is a string resource id, resolved here to the label that is
                    // shown.
                    Text(
                        text = stringResource(className.id),
                        style = ArtaTheme.typography.roboto15Regular,
                        color = ArtaTheme.colors.text,
                    )
                }
            }
        }
        // Enabled only once selectedClassName is non-null, so Continue cannot be pressed here
        // before a class is chosen.
        Button(
            onClick = viewModel::onBtnContinueClicked,
            enabled = selected != null,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
        ) {
            Text(text = stringResource(R.string.avatar_step_1_btn_continue))
        }
    }
}
