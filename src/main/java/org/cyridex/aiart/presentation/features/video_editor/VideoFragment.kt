/*
 * Hosts the video screen in a Compose fragment and connects it to the notification-permission
 * prompt. setupView swaps the no-op notificationCallback for the one returned by
 * NotificationPermissionDelegate, but only when AppPermissions reports that notification requests
 * are available. VideoScreen reports back through showNotificationPermissionDialog, and a true
 * flag fires that callback and then asks the view model to recompute whether the prompt is still
 * needed. onResume repeats that recompute each time the fragment resumes.
 */
package org.cyridex.aiart.presentation.features.video_editor

import androidx.compose.runtime.Composable
import org.cyridex.aiart.presentation.core.BaseComposeFragment
import org.cyridex.aiart.presentation.core.delegate.NotificationPermissionDelegate
import org.cyridex.aiart.presentation.core.dialogs.model.AlertMessageUi
import org.cyridex.aiart.presentation.core.utils.AppPermissions
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedYEnterReturnTransitions
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedYExitReenterTransitions
import org.koin.androidx.viewmodel.ext.android.viewModel

class VideoFragment : BaseComposeFragment<VideoViewModel>() {

    override val viewModel: VideoViewModel by viewModel()

    /**
     * Stays an empty lambda unless setupView replaces it, so invoking it is harmless when
     * notification requests are unavailable.
     */
    private var notificationCallback: () -> Unit = {}

    @Composable
    override fun SetupScreen(viewModel: VideoViewModel) {
        VideoScreen(viewModel, ::showNotificationPermissionDialog)
    }

    private fun showNotificationPermissionDialog(show: Boolean) {
        if (show) {
            notificationCallback.invoke()
            viewModel.updateNeedShowNotificationsPermission()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.updateNeedShowNotificationsPermission()
    }

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedYEnterReturnTransitions()
    }

    /**
     * actionId is ignored, so every exit uses the same shared-Y transition.
     */
    override fun setupExitReenterTransitions(actionId: Int) {
        setupMaterialSharedYExitReenterTransitions()
    }

    override fun setupView() {
        super.setupView()
        if (AppPermissions.isAvailableRequestNotificationPermissions()) {
            notificationCallback = NotificationPermissionDelegate().setupDelegate(
                this,
                viewModel,
                AlertMessageUi.RationalNotificationAccess,
                AlertMessageUi.SettingsNotificationAccess,
            )
        }
    }
}
