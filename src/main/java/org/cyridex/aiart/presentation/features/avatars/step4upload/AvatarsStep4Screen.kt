/*
 * Shows upload progress for the avatars flow and leaves the screen when the upload ends. The
 * screen reads two state flows from AvatarsStep4ViewModel: the progress text and a completion
 * flag. It only calls back into the view model, with onBackPressed once the flag turns true and
 * with cancelUploadAvatars from the button.
 */
package org.cyridex.aiart.presentation.features.avatars.step4upload

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.cyridex.aiart.presentation.features.avatars.R
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme

/**
 * Upload step: a spinner with the progress text and a cancel button. When the upload completes
 * the screen goes back to the avatars screen, as cancel does.
 */
@Composable
internal fun AvatarsStep4Screen(viewModel: AvatarsStep4ViewModel) {
    // Both flows are collected only while the lifecycle is at least STARTED, so a screen in the
    // background stops reading them and picks up the latest value when it returns.
    val uploadUi by viewModel.uploadProgressState.collectAsStateWithLifecycle()
    val completed by viewModel.completedUpload.collectAsStateWithLifecycle()

    // The effect is keyed on the flag, so it runs again each time the flag changes; a flag that is
    // already true at first composition leaves the screen at once.
    LaunchedEffect(completed) {
        if (completed) viewModel.onBackPressed()
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ArtaTheme.colors.background)
            .statusBarsPadding()
            .navigationBarsPadding()
            .padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // No progress value is passed, so the spinner is indeterminate; the numeric progress
        // appears only as the text below it.
        CircularProgressIndicator(color = ArtaTheme.colors.accentText)
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.avatar_step_uploading_photo_dialog_text),
            style = ArtaTheme.typography.roboto17Bold,
            color = ArtaTheme.colors.text,
        )
        Spacer(modifier = Modifier.height(8.dp))
        TextUiCompose(
            text = uploadUi.uploadingProgress,
            color = ArtaTheme.colors.text,
        )
        Spacer(modifier = Modifier.height(24.dp))
        TextButton(onClick = viewModel::cancelUploadAvatars) {
            Text(
                text = stringResource(R.string.common_ui_btn_cancel),
                color = ArtaTheme.colors.accentText,
            )
        }
    }
}
