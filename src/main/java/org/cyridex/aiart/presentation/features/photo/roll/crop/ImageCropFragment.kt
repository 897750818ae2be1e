/*
 * Shows the image crop screen. It reads a Parcelable from the fragment arguments under a fixed
 * key, passes it to ImageCropViewModel through Koin parameters, and renders ImageCropScreen with
 * that view model. Transitions use the material shared-X helpers.
 */
package org.cyridex.aiart.presentation.features.photo.roll.crop

import android.os.Build
import android.os.Parcelable
import androidx.annotation.IdRes
import androidx.compose.runtime.Composable
import org.cyridex.aiart.presentation.core.BaseComposeFragment
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedXEnterReturnTransitions
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedXExitReenterTransitions
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ImageCropFragment : BaseComposeFragment<ImageCropViewModel>() {

    override val viewModel: ImageCropViewModel by viewModel {
        // A missing bundle or key gives null. Any exception while reading is printed and also
        // gives null, so the view model can receive null.
        val imageRoll: Parcelable? = try {
            arguments?.let {
                // Android 13 and later use the class-checked getter, and older versions use the
                // deprecated one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable(ARGS, Parcelable::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable(ARGS)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        parametersOf(imageRoll)
    }

    @Composable
    override fun SetupScreen(viewModel: ImageCropViewModel) = ImageCropScreen(viewModel)

    override fun setupEnterReturnTransitions() = setupMaterialSharedXEnterReturnTransitions()

    override fun setupExitReenterTransitions(@IdRes actionId: Int) = setupMaterialSharedXExitReenterTransitions()

    companion object {
        private const val ARGS = "args"
    }
}
