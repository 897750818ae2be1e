/*
 * Bottom sheet that lets the user pick images or videos through either the system photo picker or
 * a document picker, as set by ContentSelectedArgs in the fragment arguments. setupView reads
 * those args and closes the dialog if they are absent. It then wires the two buttons to one of
 * four launchers, chosen by isSingleContent. Each launcher callback dismisses the dialog and posts
 * the picked Uri or Uri list under FragmentResult.Key.ContentSelected. The launchers are field
 * initializers, so they are registered while the fragment is constructed, before it starts, as the
 * activity result API requires.
 */
package org.cyridex.aiart.presentation.features.photo.roll.selected_dialog

import android.net.Uri
import android.os.Build
import android.os.Parcelable
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import org.cyridex.aiart.models.ContentMimeType
import org.cyridex.aiart.models.ContentResult
import org.cyridex.aiart.presentation.core.BaseBottomSheetDialogFragment
import org.cyridex.aiart.presentation.core.extensions.setFragmentResultOkWithData
import org.cyridex.aiart.presentation.core.global_args.ContentSelectedArgs
import org.cyridex.aiart.presentation.core.navigation.FragmentResult
import org.cyridex.aiart.presentation.core.utils.CustomPickMultipleVisualMedia
import org.cyridex.aiart.presentation.core.utils.CustomPickVisualMedia
import org.cyridex.aiart.presentation.core.utils.OpenDocumentWithType
import org.cyridex.aiart.presentation.core.utils.OpenMultipleDocumentWithType
import org.cyridex.aiart.presentation.features.photo.R
import org.cyridex.aiart.presentation.features.photo.databinding.FragmentSelectedImageDialogBinding
import org.cyridex.aiart.presentation.uikit.util.extensions.views.setSafeOnClickListener

class SelectedContentDialog :
    BaseBottomSheetDialogFragment(R.layout.fragment_selected_image_dialog) {

    override val binding by viewBinding { FragmentSelectedImageDialogBinding.bind(requireView()) }

    /**
     * Photo-picker launcher for a single item; its result is routed to onGalleryPicked.
     */
    private val galleryPictureResult =
        registerForActivityResult(CustomPickVisualMedia()) { onGalleryPicked(it) }

    /**
     * Document-picker launcher for a single item, filtered by the MIME type strings passed at
     * launch.
     */
    private val proGalleryResult =
        registerForActivityResult(OpenDocumentWithType()) { onProGalleryPicked(it) }

    private val multipleGalleryPictureResult =
        registerForActivityResult(CustomPickMultipleVisualMedia()) { onMultipleGalleryPicked(it) }

    private val multipleProGalleryResult = registerForActivityResult(
        OpenMultipleDocumentWithType(),
    ) { onMultipleProGalleryPicked(it) }

    /**
     * Maps the args' MIME type to a photo-picker filter: IMAGE gives ImageOnly, and every other
     * value gives VideoOnly.
     */
    private fun getPickVisualMediaType(args: ContentSelectedArgs): PickVisualMediaRequest {
        val mediaType = when {
            args.mimeType == ContentMimeType.IMAGE -> PickVisualMedia.ImageOnly
            else -> PickVisualMedia.VideoOnly
        }
        return PickVisualMediaRequest(mediaType = mediaType)
    }

    override fun setupView() {
        val binding = binding
        val bundle = requireArguments()
        // A failed read leaves the arguments unset, which closes the dialog below
        val parcelable: Parcelable? = try {
            // From API 33 the typed getParcelable overload is used; older releases fall back to
            // the untyped call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(ARGS, ContentSelectedArgs::class.java)
            } else {
                bundle.getParcelable<Parcelable>(ARGS)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // The nullable cast turns a missing key into null, which the check below handles by
        // dismissing.
        val args = parcelable as ContentSelectedArgs?

        if (args == null) {
            dismissAllowingStateLoss()
            return
        }

        // The navigation bar is tinted to match the sheet background.
        dialog?.window?.navigationBarColor = requireContext().getColor(R.color.bg_color)

        // Only the gallery and document options are shown to the user.
        binding.tvCamera.isVisible = false

        // The same MIME filter serves both launchers; isSingleContent picks between the single and
        // multiple photo pickers.
        binding.tvGallery.setSafeOnClickListener {
            if (args.isSingleContent) {
                galleryPictureResult.launch(getPickVisualMediaType(args))
            } else {
                multipleGalleryPictureResult.launch(
                    getPickVisualMediaType(args)
                )
            }
        }
        binding.tvProGallery.setSafeOnClickListener {
            if (args.isSingleContent) {
                // The document picker receives a one-element array holding the MIME type string
                // from the args.
                proGalleryResult.launch(arrayOf(args.mimeType.type))
            } else {
                multipleProGalleryResult.launch(arrayOf(args.mimeType.type))
            }
        }
    }

    private fun onGalleryPicked(uri: Uri?) {
        // The dialog closes first, then the selection, possibly a null Uri, is posted for the
        // listener.
        dismissAllowingStateLoss()
        setFragmentResultOkWithData(
            FragmentResult.Key.ContentSelected,
            ContentResult.Single(uri),
        )
    }

    /**
     * Handles document-picker results the same way as onGalleryPicked, so listeners cannot tell
     * the two sources apart.
     */
    private fun onProGalleryPicked(uri: Uri?) {
        dismissAllowingStateLoss()
        setFragmentResultOkWithData(
            FragmentResult.Key.ContentSelected,
            ContentResult.Single(uri),
        )
    }

    /**
     * Wraps the picked list in ContentResult.Multiple under the same result key as single picks.
     */
    private fun onMultipleGalleryPicked(uri: List<Uri>?) {
        dismissAllowingStateLoss()
        setFragmentResultOkWithData(
            FragmentResult.Key.ContentSelected,
            ContentResult.Multiple(
                uri!!
            ),
        )
    }

    private fun onMultipleProGalleryPicked(uri: List<Uri>?) {
        dismissAllowingStateLoss()
        setFragmentResultOkWithData(
            FragmentResult.Key.ContentSelected,
            ContentResult.Multiple(
                uri!!
            ),
        )
    }

    companion object {
        /**
         * Bundle key under which the caller stores ContentSelectedArgs; setupView reads it back.
         */
        private const val ARGS = "args"
    }
}
