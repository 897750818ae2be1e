/*
 * Runs the notification permission flow for a fragment. The returned callback checks the current
 * grant. If the permission is granted, it goes straight to the view model. If a rationale is due,
 * it shows the don't-allow alert. Otherwise it launches the system request. When the request is
 * refused, the result picks between the don't-allow alert and the never-allow alert. Confirming
 * the first relaunches the request, and confirming the second opens the app settings through the
 * view model.
 */
package org.cyridex.aiart.presentation.core.delegate

import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import org.cyridex.aiart.presentation.core.BaseViewModel
import org.cyridex.aiart.presentation.core.dialogs.model.AlertMessageUi
import org.cyridex.aiart.presentation.core.extensions.setFragmentResultOkListener
import org.cyridex.aiart.presentation.core.utils.AppPermissions

/**
 * Asks for the notification permission on behalf of a fragment. setupDelegate must run while the
 * fragment is being created or its view set up (it registers the permission launcher and the
 * alert result listeners) and returns the callback that starts the request.
 */
class NotificationPermissionDelegate {

    fun <VM> setupDelegate(
        fragment: Fragment,
        viewModel: VM,
        alertMessageUiForDontAllow: AlertMessageUi,
        alertMessageUiForNeverAllow: AlertMessageUi,
    ): () -> Unit where VM : BaseViewModel, VM : INotificationPermissionVMDelegate {
        // registerForActivityResult must be called before the fragment reaches STARTED, which is
        // why setupDelegate has to run early.
        val launcher = fragment.registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
        ) { granted ->
            if (granted) {
                viewModel.notificationPermissionGranted()
            } else {
                viewModel.notificationPermissionDenied()
                // Without a rationale the system no longer shows its dialog, so the user is
                // sent to the settings alert instead.
                if (fragment.shouldShowRequestPermissionRationale(AppPermissions.NOTIFICATION)) {
                    viewModel.showAlertMessageDialog(alertMessageUiForDontAllow)
                } else {
                    viewModel.showAlertMessageDialog(alertMessageUiForNeverAllow)
                }
            }
        }

        // Alerts without a fragmentResultKey get no listener, so confirming them does nothing
        // here.
        alertMessageUiForDontAllow.fragmentResultKey?.let { key ->
            fragment.setFragmentResultOkListener(key) {
                launcher.launch(AppPermissions.NOTIFICATION)
            }
        }
        alertMessageUiForNeverAllow.fragmentResultKey?.let { key ->
            fragment.setFragmentResultOkListener(key) {
                viewModel.openAppSettings()
            }
        }

        // The callback can be called repeatedly, and it rechecks the permission each time.
        // requireContext throws if the fragment is not attached at that moment.
        return {
            val granted = ContextCompat.checkSelfPermission(
                fragment.requireContext(),
                AppPermissions.NOTIFICATION,
            ) == PackageManager.PERMISSION_GRANTED
            when {
                granted -> viewModel.notificationPermissionGranted()
                // When a rationale is due, the explaining alert comes before the system prompt.
                // Confirming it relaunches the request through the listener registered above.
                fragment.shouldShowRequestPermissionRationale(AppPermissions.NOTIFICATION) ->
                    viewModel.showAlertMessageDialog(alertMessageUiForDontAllow)
                else -> launcher.launch(AppPermissions.NOTIFICATION)
            }
        }
    }
}
