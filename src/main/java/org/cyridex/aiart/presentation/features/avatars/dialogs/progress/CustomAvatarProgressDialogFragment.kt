/*
 * Shows a progress dialog that cannot be cancelled by back press or outside touch while a custom
 * avatar import runs, and turns the view model's events into fragment results for the caller. The
 * Compose content reads progressState to show the current progress text, while setupData collects
 * eventUi during the STARTED state. Each handled event closes the dialog and reports an outcome
 * under its own FragmentResult key. The negative button closes the dialog without setting any
 * result.
 */
package org.cyridex.aiart.presentation.features.avatars.dialogs.progress

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import org.cyridex.aiart.presentation.core.BaseComposeDialogFragment
import org.cyridex.aiart.presentation.core.extensions.setFragmentResultOk
import org.cyridex.aiart.presentation.core.extensions.setFragmentResultOkWithData
import org.cyridex.aiart.presentation.core.navigation.FragmentResult
import org.cyridex.aiart.presentation.features.avatars.R
import org.cyridex.aiart.presentation.uikit.compose.CommonAlertDialog
import org.cyridex.aiart.presentation.uikit.compose.TextUiCompose
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toTextUi
import org.koin.androidx.viewmodel.ext.android.viewModel

class CustomAvatarProgressDialogFragment : BaseComposeDialogFragment() {

    /**
     * Resolved lazily through Koin on first access.
     */
    internal val viewModel by viewModel<CustomAvatarProgressViewModel>()

    @Composable
    override fun SetupScreen() {
        CommonAlertDialog(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = ArtaTheme.colors.background, shape = RectangleShape)
                .padding(ArtaTheme.dimens.smallMargin),
            title = R.string.avatar_step_2_alert_importing_title.toTextUi(),
            onClickNegative = { dismissAllowingStateLoss() },
            content = {
                val state by viewModel.progressState.collectAsState()
                TextUiCompose(
                    text = state.progress.toTextUi(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = ArtaTheme.dimens.mediumMargin),
                    style = ArtaTheme.typography.roboto15Regular,
                )
            },
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so that the dialog already exists when setupView changes its cancel
        // settings.
        setupView()
        setupData()
    }

    private fun setupView() {
        // With both flags off, the dialog closes only through the negative button or an event from
        // the view model.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    private fun setupData() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and resumes when it starts again,
            // so events are handled only while the view is visible.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.eventUi.collect { event ->
                        when (event) {
                            is CustomAvatarProgressEventUi.NextStep -> {
                                // Every branch dismisses first and then publishes exactly one
                                // result under its own key.
                                dismissAllowingStateLoss()
                                setFragmentResultOkWithData(
                                    FragmentResult.Key.AvatarProgressSuccess,
                                    event.packId.value,
                                )
                            }

                            // Matched by equality rather than `is` because it is referenced as a
                            // single value, and it carries no data, so only an OK result is sent.
                            CustomAvatarProgressEventUi.NotEnoughPhoto.Single -> {
                                dismissAllowingStateLoss()
                                setFragmentResultOk(FragmentResult.Key.AvatarNotEnoughPhotoSingle)
                            }

                            is CustomAvatarProgressEventUi.NotEnoughPhoto.Plural -> {
                                dismissAllowingStateLoss()
                                // Passes the count carried by the event so the receiver can word
                                // its message.
                                setFragmentResultOkWithData(
                                    FragmentResult.Key.AvatarNotEnoughPhotoPlural,
                                    event.count,
                                )
                            }

                            is CustomAvatarProgressEventUi.Error -> {
                                dismissAllowingStateLoss()
                                // An Error event is reported under the AvatarSmallPhoto key, with
                                // the offending imageSource as data.
                                setFragmentResultOkWithData(
                                    FragmentResult.Key.AvatarSmallPhoto,
                                    event.imageSource,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
