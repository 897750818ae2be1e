/*
 * Shows a dialog that cannot be cancelled and displays one image. The fragment's arguments Bundle
 * is read into CustomAvatarsProblemsArgs and passed to the view model, which Koin builds. The
 * dialog body collects the view model's screenState flow, and ImageUiCompose draws it. The cancel
 * flags are set in onViewCreated, and the negative action closes the dialog through
 * dismissAllowingStateLoss.
 */
package org.cyridex.aiart.presentation.features.avatars.dialogs.problems

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import org.cyridex.aiart.presentation.core.BaseComposeDialogFragment
import org.cyridex.aiart.presentation.features.avatars.R
import org.cyridex.aiart.presentation.uikit.compose.CommonAlertDialog
import org.cyridex.aiart.presentation.uikit.compose.ImageUiCompose
import org.cyridex.aiart.presentation.uikit.theme.ArtaTheme
import org.cyridex.aiart.presentation.uikit.util.toTextUi
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CustomAvatarProblemsDialogFragment : BaseComposeDialogFragment() {

    /**
     * Koin builds this lazily on first access. The lambda supplies the constructor parameters by
     * reading the args stored under CustomAvatarsProblemsArgs.ARGS.
     */
    private val viewModel: CustomAvatarProblemsViewModel by viewModel {
        val args: Parcelable? = arguments?.let { bundle ->
            try {
                // The getParcelable overload that takes a class exists only from API 33, so
                // earlier versions use the untyped call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable(CustomAvatarsProblemsArgs.ARGS, CustomAvatarsProblemsArgs::class.java)
                } else {
                    bundle.getParcelable<CustomAvatarsProblemsArgs>(CustomAvatarsProblemsArgs.ARGS)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        parametersOf(args)
    }

    private fun setupView() {
        // Pressing back or tapping outside does not close the dialog.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }

    @Composable
    override fun SetupScreen() {

        // The dialog and the image share this one width modifier, and each chains its own padding
        // onto it.
        val modifier = Modifier.fillMaxWidth(1f)

        CommonAlertDialog(
            modifier = modifier
                .background(ArtaTheme.colors.background, RectangleShape)
                .padding(ArtaTheme.dimens.smallMargin),
            title = R.string.error_image_to_small_title.toTextUi(),
            onClickNegative = ::dismissAllowingStateLoss,
        ) {
            // The flow is collected inside the content lambda, so each new state recomposes the
            // image.
            val screenState by viewModel.screenState.collectAsState()

            ImageUiCompose(
                modifier = modifier
                    .padding(horizontal = ArtaTheme.dimens.mediumMargin)
                    .clip(ArtaTheme.shapes.corner16),
                ContentScale.FillWidth,
                image = screenState.imageUi,
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
    }

}
