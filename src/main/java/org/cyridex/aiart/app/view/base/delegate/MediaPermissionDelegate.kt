/*
 * Wires a fragment to the read-images permission flow: setupDelegate registers a permission
 * launcher, stored in a shared field, and two fragment-result listeners, then returns a function
 * that starts the request. Grants go to the view model; the rationale dialog's OK relaunches the
 * request and the settings dialog's OK asks the view model to open app settings.
 */
package org.cyridex.aiart.app.view.base.delegate

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import org.cyridex.aiart.app.navigation.FragmentResult
import org.cyridex.aiart.app.view.base.BaseFragment
import org.cyridex.aiart.app.view.dialog.model.AlertMessageUi
import org.cyridex.aiart.app.view.util.AppPermissions
import org.cyridex.aiart.app.view.util.extensions.setFragmentResultOkListener

class MediaPermissionDelegate {
    private var mediaPermission: ActivityResultLauncher<String>? = null

    /**
     * Performs the necessary logic and interactions related to obtaining media permission.
     *
     * Shows the rationale if needed, otherwise launches the system permission request.
     */
    private fun BaseFragment<*>.executeLogicForMediaPermission(rationalMediaAccessMessage: AlertMessageUi) {
        // When a rationale is suggested the dialog is shown first; its OK result, handled by the
        // listener below, launches the request.
        if (shouldShowRequestPermissionRationale(AppPermissions.READ_IMAGES)) {
            showAlertDialog(rationalMediaAccessMessage)
        } else {
            mediaPermission?.launch(AppPermissions.READ_IMAGES)
        }
    }

    private fun BaseFragment<*>.setupFragmentResultListeners(delegate: IMediaPermissionVMDelegate) {
        setFragmentResultOkListener(FragmentResult.Key.RationalMediaAccess) {
            mediaPermission?.launch(AppPermissions.READ_IMAGES)
        }

        setFragmentResultOkListener(FragmentResult.Key.SettingsMediaAccess) {
            delegate.openAppSettings()
        }
    }

    fun setupDelegate(
        fragment: BaseFragment<*>,
        viewModel: IMediaPermissionVMDelegate,
        rationalMediaAccessMessage: AlertMessageUi,
        settingsMediaAccessMessage: AlertMessageUi
    ): () -> Unit {
        // registerForActivityResult must run while the fragment is still being created, so
        // setupDelegate belongs in the fragment's early setup.
        mediaPermission = fragment.registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                // Разрешение получено
                viewModel.mediaPermissionGranted()
            } else {
                // Разрешение не получено
                if (!fragment.shouldShowRequestPermissionRationale(AppPermissions.READ_IMAGES)) {
                    // A denial with no rationale suggested is treated as one the system will not
                    // prompt for again, so the settings dialog is shown instead.
                    fragment.showAlertDialog(settingsMediaAccessMessage)
                }
            }
        }

        fragment.setupFragmentResultListeners(viewModel)

        return {
            fragment.executeLogicForMediaPermission(rationalMediaAccessMessage)
        }
    }
}
