/*
 * Shows a three-column photo grid whose first cell opens the camera, then switches to a crop
 * screen once the view model reports a crop state. Camera flow goes rationale check, then
 * permission request, then a MediaStore placeholder URI handed to the camera app, then the
 * captured URI reported back to the view model. Grid contents and screen state arrive as two
 * view-model flows, collected only while the view is started. The pictureUri field carries the
 * placeholder between launching the camera and handling its result. Permission dialogs report back
 * through fragment results, which either retry the request or open app settings.
 */
package org.cyridex.aiart.app.view.photo.roll

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.FragmentPhotoRollBinding
import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import kotlinx.coroutines.launch
import org.cyridex.aiart.app.data.model.GalleryImage
import org.cyridex.aiart.app.navigation.FragmentResult
import org.cyridex.aiart.app.view.base.BaseFragment
import org.cyridex.aiart.app.view.dialog.model.AlertMessageUi
import org.cyridex.aiart.app.view.photo.roll.adapter.PhotoRollAdapter
import org.cyridex.aiart.presentation.uikit.util.getDp
import org.cyridex.aiart.app.view.util.extensions.setFragmentResultOkListener
import org.cyridex.aiart.app.view.util.recycler.decorators.SpaceItemDecoration
import org.cyridex.aiart.app.view.util.recycler.listAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import r0.m_2

class PhotoRollFragment : BaseFragment<PhotoRollViewModel>(R.layout.fragment_photo_roll) {
    override val viewModel: PhotoRollViewModel by viewModel()

    override val binding: FragmentPhotoRollBinding by viewBinding(FragmentPhotoRollBinding::bind)

    private val rationalCameraAccessMessage = AlertMessageUi.RationalCameraAccess

    private val settingsCameraAccessMessage = AlertMessageUi.SettingsCameraAccess

    /**
     * Set only when permission is granted and read in onCameraResult; cleared on cancel, not on
     * success.
     */
    private var pictureUri: Uri? = null

    private val cameraPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            onCameraPermissionResult(isGranted)
        }

    private var startCamera: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onCameraResult(result)
        }

    private val inputImagesAdapter by listAdapter {
        // The first item opens the camera; the rest map to the gallery images.
        PhotoRollAdapter { position ->
            if (position == 0) {
                executeLogicForCameraPermission()
            } else {
                // Slot 0 is the camera tile, so gallery indices shift by one: tapping position 3
                // passes index 2.
                viewModel.onItemClicked(position - 1)
            }
        }
    }

    /**
     * When a rationale is due, the dialog's OK result (see setupFragmentResultListeners) launches
     * the request; otherwise the request is launched at once.
     */
    private fun executeLogicForCameraPermission() {
        when {
            shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) -> {
                showAlertDialog(rationalCameraAccessMessage)
            }

            else -> cameraPermission.launch(Manifest.permission.CAMERA)
        }
    }

    override fun setupData() {
        super.setupData()

        viewLifecycleOwner.lifecycleScope.launch {
            // Collectors are cancelled when the view stops and restarted on each start, so
            // rendering never touches the view outside that window.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.inputImagesUi.collect(::renderInputImages) }
                launch { viewModel.stateUi.collect(::renderState) }
            }
        }
    }

    override fun setupFragmentResultListeners() {
        super.setupFragmentResultListeners()

        // OK on the rationale dialog retries the system permission prompt.
        setFragmentResultOkListener(FragmentResult.Key.RationalCameraAccess) {
            cameraPermission.launch(Manifest.permission.CAMERA)
        }

        setFragmentResultOkListener(FragmentResult.Key.SettingsCameraAccess) {
            viewModel.openAppSettings()
        }
    }

    override fun setupView() {
        super.setupView()

        with(binding) {
            titleBarView.setBtnBackClickListener { onBackPressed() }
            rvPhotoRoll.apply {
                // Three columns, vertical, not reversed.
                layoutManager = GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false)
                adapter = inputImagesAdapter
                itemAnimator = null
                // Spacing is 2 dp converted to pixels for the current screen.
                addItemDecoration(SpaceItemDecoration(2.getDp().toInt()))
            }

            btnNext.setOnClickListener {
                // Clicks are ignored until the crop view has an image, since size and region would
                // be unavailable before that.
                if (cropImageControl.cropImageView.isInitialized()) {
                    viewModel.onBtnNextClicked(
                        loadedImageSize = cropImageControl.cropImageView.getOriginalImageSize(),
                        cropRegion = cropImageControl.cropImageView.getCropRegion()
                    )
                }
            }
        }
    }

    override fun setupEnterReturnTransitions() {}

    override fun setupExitReenterTransitions(transitionType: Int) {}

    /**
     * A denial while a rationale is still allowed leaves the screen unchanged; only the branch
     * below reacts to denial.
     */
    private fun onCameraPermissionResult(isGranted: Boolean) {
        when {
            isGranted -> {
                val values = ContentValues()
                // An empty MediaStore row gives the camera app a URI to write the full-size photo
                // into via EXTRA_OUTPUT.
                pictureUri = requireContext()
                    .contentResolver
                    .insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        values
                    )
                val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, pictureUri)
                startCamera.launch(intent)
            }

            // After a denial, no rationale means the system will not prompt again, so the user is
            // pointed to app settings instead.
            !shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) -> {
                showAlertDialog(settingsCameraAccessMessage)
            }
        }
    }

    private fun onCameraResult(result: ActivityResult) {
        when (result.resultCode) {
            // The image is passed on with a fixed 512 by 512 size, whatever the real capture size
            // is.
            Activity.RESULT_OK -> pictureUri?.let { uri ->
                viewModel.onCameraImageDetect(GalleryImage(uri, width = 512, height = 512))
            }

            else -> pictureUri?.let { uri ->
                requireContext().contentResolver.delete(uri, null, null)
                // Any other result deletes the placeholder row first, so no empty image entry is
                // left in MediaStore.
                pictureUri = null
            }
        }
    }

    private fun renderInputImages(inputImages: List<InputImageUi>) {
        inputImagesAdapter.submitList(inputImages)
    }

    /**
     * Title and text color are applied after either branch, so both states set them.
     */
    private fun renderState(state: StateUi) = with(binding) {
        when (state) {
            is StateUi.GalleryState -> {
                // The gallery state hides the crop control and Next button and shows the grid; the
                // crop state does the reverse.
                cropImageControl.isVisible = false
                btnNext.isVisible = false
                rvPhotoRoll.isVisible = true
            }

            is StateUi.CropImageState -> {
                cropImageControl.isVisible = true
                btnNext.isVisible = true
                rvPhotoRoll.isVisible = false

                // The minimum crop side is set before the image loads, so the first crop region
                // already respects it.
                cropImageControl.cropImageView.setMinCropSide(state.cropImage.minimalSupportedImageSide)
                // Glide decodes the file at no more than MAXIMUM_DECODED_IMAGE_SIZE on each side
                // and loads it directly into the crop view.
                Glide.with(cropImageControl)
                    .load(state.cropImage.filePath)
                    .downsample(m_2.a)
                    .override(
                        MAXIMUM_DECODED_IMAGE_SIZE,
                        MAXIMUM_DECODED_IMAGE_SIZE
                    )
                    .into(cropImageControl.cropImageView)
            }
        }

        titleBarView.setTitle(state.title)
        titleBarView.setTextColorRes(state.textColorRes)
    }

    companion object {
        /**
         * Upper bound in pixels for each side of the decoded crop image.
         */
        private const val MAXIMUM_DECODED_IMAGE_SIZE = 4096
    }
}
