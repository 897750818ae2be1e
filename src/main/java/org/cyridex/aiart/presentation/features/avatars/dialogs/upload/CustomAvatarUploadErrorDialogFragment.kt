/*
 * Shows a Compose alert when a pack's photo upload has failed. The pack id arrives through the
 * fragment arguments, reaches the view model through Koin and goes back to the host on retry. Both
 * buttons dismiss the dialog before posting a fragment result. The dialog cannot be cancelled by
 * back or an outside tap, so the user closes it through one of the two buttons.
 */
package org.cyridex.aiart.presentation.features.avatars.dialogs.upload

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.core.os.bundleOf
import org.cyridex.aiart.presentation.core.BaseComposeDialogFragment
import org.cyridex.aiart.presentation.core.extensions.setFragmentResultOk
import org.cyridex.aiart.presentation.core.extensions.setFragmentResultOkWithData
import org.cyridex.aiart.presentation.core.navigation.FragmentResult
import org.cyridex.aiart.presentation.features.avatars.R
import org.cyridex.aiart.presentation.uikit.compose.CommonAlertDialog
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toTextUi
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Tells that the photos of a pack could not be uploaded. Retry answers AvatarUploadError with the
 * pack id, cancel answers AvatarUploadCancel.
 */
class CustomAvatarUploadErrorDialogFragment : BaseComposeDialogFragment() {

    /**
     * Koin runs this lambda when it first creates the view model. It reads the Parcelable under
     * ARGS with the typed getter on API 33 and above and the deprecated one below, then passes it
     * in as the constructor parameter.
     */
    private val viewModel: CustomAvatarUploadErrorViewModel by viewModel {
        val args = requireArguments().let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(ARGS, CustomAvatarUploadErrorArgs::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable(ARGS)
            }
        }
        parametersOf(args)
    }

    private fun onRetryClicked() {
        dismissAllowingStateLoss()
        // The pack id goes out as result data so the host knows which pack to retry.
        setFragmentResultOkWithData(FragmentResult.Key.AvatarUploadError, viewModel.packId)
    }

    private fun onCancelClicked() {
        dismissAllowingStateLoss()
        // Cancel carries no data, only the key.
        setFragmentResultOk(FragmentResult.Key.AvatarUploadCancel)
    }

    @Composable
    override fun SetupScreen() {
        CommonAlertDialog(
            modifier = Modifier
                .fillMaxWidth()
                .background(ArtaTheme.colors.background, RectangleShape)
                .padding(ArtaTheme.dimens.smallMargin),
            title = R.string.error_not_responding_title.toTextUi(),
            positiveButtonTitle = R.string.common_ui_retry.toTextUi(),
            onClickPositive = ::onRetryClicked,
            onClickNegative = ::onCancelClicked,
        ) {
            // The body text comes from CustomAvatarUploadingPhotoText, while the title and the
            // retry label come from string resources.
            CustomAvatarUploadingPhotoText()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setCancelable(false) blocks back, and outside taps are disabled as well, so only the two
        // buttons end the dialog.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    companion object {
        private const val ARGS = "args"

        /**
         * The host passes this bundle as the dialog's arguments. It holds the pack id wrapped in
         * CustomAvatarUploadErrorArgs under the same key the viewModel block reads.
         */
        fun buildArgs(packId: Long): Bundle = bundleOf(ARGS to CustomAvatarUploadErrorArgs(packId))
    }
}
