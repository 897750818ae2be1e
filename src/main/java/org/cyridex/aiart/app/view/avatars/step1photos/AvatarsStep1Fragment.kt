/*
 * Shows the first avatar step, where a list of photo conditions comes from the view model and the
 * user can pick several gallery images that the view model then imports. The view model is
 * attached as a lifecycle observer only between onStart and onStop. Its conditions flow is
 * collected only while the view is at least STARTED. When the AvatarProgressSuccess fragment
 * result arrives with status "result_ok", the pack id inside it goes back to the view model to
 * finish the import.
 */
package org.cyridex.aiart.app.view.avatars.step1photos

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.FragmentAvatarsStep1Binding
import android.net.Uri
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.cyridex.aiart.app.data.model.avatar.AvatarPackId
import org.cyridex.aiart.app.navigation.FragmentResult
import org.cyridex.aiart.app.view.avatars.step1photos.adapters.ConditionsAdapter
import org.cyridex.aiart.app.view.base.BaseFragment
import org.cyridex.aiart.app.view.util.extensions.setupMaterialSharedYEnterReturnTransitions
import org.cyridex.aiart.app.view.util.extensions.setupMaterialSharedYExitReenterTransitions
import org.cyridex.aiart.app.view.util.recycler.listAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class AvatarsStep1Fragment : BaseFragment<AvatarsStep1ViewModel>(
    R.layout.fragment_avatars_step1,
) {

    override val viewModel: AvatarsStep1ViewModel by viewModel()

    /**
     * Binds to the fragment's root view through requireView, so it is only usable while the view
     * exists.
     */
    override val binding: FragmentAvatarsStep1Binding by viewBinding { view ->
        FragmentAvatarsStep1Binding.bind(view.requireView())
    }

    private val adapter: ConditionsAdapter by listAdapter { ConditionsAdapter() }

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the fragment reaches STARTED.
     */
    private val galleryPictureResult = registerForActivityResult(
        ActivityResultContracts.GetMultipleContents(),
    ) { pictures ->
        handleGalleryResult(pictures)
    }

    /**
     * GetMultipleContents yields an empty list when the picker is cancelled, and that list is
     * passed on unchanged.
     */
    private fun handleGalleryResult(pictureUris: List<Uri>) {
        viewModel.startImportPhotoFromGallery(pictureUris)
    }

    private fun handleBackClick(view: View) {
        viewModel.onBackPressed()
    }

    private fun handleSelectPhotosClick(view: View) {
        // The MIME filter limits the system picker to images of any subtype.
        galleryPictureResult.launch("image/*")
    }

    ///////////////////////////////////////////////////////////////////////////
    // Data
    ///////////////////////////////////////////////////////////////////////////

    private fun updateItems(list: List<ConditionUi>) {
        adapter.submitList(list)
    }

    ///////////////////////////////////////////////////////////////////////////
    // Lifecycle
    ///////////////////////////////////////////////////////////////////////////

    override fun onStart() {
        super.onStart()

        // Pairs with the removal in onStop, so the view model is observed once per start/stop
        // cycle and never added twice.
        lifecycle.addObserver(viewModel)
    }

    override fun onStop() {
        lifecycle.removeObserver(viewModel)

        super.onStop()
    }

    ///////////////////////////////////////////////////////////////////////////
    // BaseFragment
    ///////////////////////////////////////////////////////////////////////////

    override fun setupData() {
        super.setupData()

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled whenever the view drops below STARTED and restarted on
            // return, so the list is never updated on a stopped view.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.conditions
                        .collect(::updateItems)
                }
            }
        }
    }

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedYEnterReturnTransitions()
    }

    override fun setupExitReenterTransitions(type: Int) {
        setupMaterialSharedYExitReenterTransitions()
    }

    override fun setupFragmentResultListeners() {
        super.setupFragmentResultListeners()

        val key = FragmentResult.Key.AvatarProgressSuccess

        // Passing this as the owner delivers results only while this fragment is at least STARTED
        // and drops the listener when it is destroyed.
        parentFragmentManager.setFragmentResultListener(
            key.requestKey,
            this,
        ) { _, bundle ->
            val result = bundle.getString("key_status")

            // Any status other than "result_ok", including a missing one, is ignored.
            when (result) {
                "result_ok" -> {
                    // The pack id is read from the nested bundle under the same key name. A
                    // missing nested bundle is skipped, and any value that is not a Long throws.
                    bundle.getBundle("key_data_bundle")?.let { data ->
                        val packId = data.get("key_data_bundle")
                        if (packId is Long) {
                            viewModel.onPhotoImportFinished(AvatarPackId(packId))
                        } else {
                            throw IllegalAccessException(
                                "Wrong data type! ${key.requestKey} $packId"
                            )
                        }
                    }
                }
            }
        }
    }

    override fun setupView() {
        super.setupView()

        with(binding) {
            btnBack.setOnClickListener(::handleBackClick)
            btnSelectPhotos.setOnClickListener(::handleSelectPhotosClick)

            // Lays the conditions out as a single vertical list.
            rvConditions.layoutManager = LinearLayoutManager(requireContext())
            rvConditions.adapter = adapter
        }
    }
}
