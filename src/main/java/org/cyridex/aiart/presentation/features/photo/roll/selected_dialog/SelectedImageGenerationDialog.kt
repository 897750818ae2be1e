/*
 * Lets the user pick an image from one of three sources: the camera, the system photo picker, or a
 * document picker limited to the image MIME type. Each result callback hands a successful result
 * to the view model, which does the import. The sheet watches the view model's selected-image flow
 * and, on each non-null value, closes itself and posts that value as the ImageSelected fragment
 * result. For the camera, the view model must prepare the target file before the camera opens.
 */
package org.cyridex.aiart.presentation.features.photo.roll.selected_dialog

import android.os.Build
import android.os.Parcelable
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.cyridex.aiart.models.ContentMimeType
import org.cyridex.aiart.presentation.core.BaseBottomSheetDialogFragment
import org.cyridex.aiart.presentation.core.extensions.setFragmentResultOkWithData
import org.cyridex.aiart.presentation.core.navigation.FragmentResult
import org.cyridex.aiart.presentation.core.utils.CustomPickVisualMedia
import org.cyridex.aiart.presentation.core.utils.OpenDocumentWithType
import org.cyridex.aiart.presentation.features.photo.R
import org.cyridex.aiart.presentation.features.photo.databinding.FragmentSelectedImageDialogBinding
import org.cyridex.aiart.presentation.uikit.util.extensions.views.setSafeOnClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SelectedImageGenerationDialog : BaseBottomSheetDialogFragment(R.layout.fragment_selected_image_dialog) {

    private val viewModel: SelectedImageGenerationViewModel by viewModel {
        // Screen arguments are optional; a failed read is logged and passed on as null
        val args = arguments
        var parcelable: Parcelable? = null
        if (args != null) {
            try {
                // API 33 and later use the typed getParcelable. Older versions fall back to the
                // untyped call.
                parcelable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    args.getParcelable("args", Parcelable::class.java)
                } else {
                    args.getParcelable("args")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        parametersOf(parcelable)
    }
    override val binding: FragmentSelectedImageDialogBinding by viewBinding(FragmentSelectedImageDialogBinding::bind)

    /**
     * Launchers are registered as fields because registerForActivityResult must be called before
     * the fragment is created.
     */
    private val cameraResult = registerForActivityResult(ActivityResultContracts.TakePicture()) { isSuccess ->
        if (isSuccess) {
            viewModel.startImportPhotoFromCamera()
        }
    }

    private val galleryPictureResult = registerForActivityResult(CustomPickVisualMedia()) {
        // A null URI means the user closed the picker without choosing an image.
        if (it != null) {
            viewModel.startImportPhotoFromGallery(it)
        }
    }

    private val proGalleryResult = registerForActivityResult(OpenDocumentWithType()) {
        if (it != null) {
            viewModel.startImportPhotoFromGallery(it)
        }
    }

    override fun setupView() {
        with(binding) {
            dialog?.window?.navigationBarColor = requireContext().getColor(R.color.bg_color)

            tvCamera.setSafeOnClickListener {
                // This call must come first, since it fills takePictureFileInfo. If that stays
                // null, the tap does nothing.
                viewModel.getFileForTakePicture()
                viewModel.takePictureFileInfo?.let { cameraResult.launch(it.provideUri) }
            }

            tvGallery.setSafeOnClickListener {
                galleryPictureResult.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly))
            }

            tvProGallery.setSafeOnClickListener {
                proGalleryResult.launch(arrayOf(ContentMimeType.IMAGE.type))
            }
        }

        setupData()
    }

    private fun setupData() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts each time the view is started again.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // filterNotNull skips null values, so only a real selection closes the sheet.
                    viewModel.imageSelectedResult.filterNotNull().collect {
                        // Allowing state loss keeps the dismiss from throwing if it happens after
                        // the state was saved.
                        dismissAllowingStateLoss()
                        setFragmentResultOkWithData(FragmentResult.Key.ImageSelected, it)
                    }
                }
            }
        }
    }

}
