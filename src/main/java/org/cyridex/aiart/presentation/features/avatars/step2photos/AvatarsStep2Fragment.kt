/*
 * Shows the second avatar step as a Compose screen and connects it to AvatarsStep2ViewModel, which
 * is built from a parcelable read out of the fragment arguments. The view model watches the
 * fragment lifecycle from onStart to onStop, and its UI events are collected while the view is
 * started. Fragment results from other screens (import progress, photo checks, gallery picks, a
 * purchase banner) turn into view model calls. buildArgs creates the bundle that the view model
 * factory later reads back.
 */
package org.cyridex.aiart.presentation.features.avatars.step2photos

import android.os.Build
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import org.cyridex.aiart.models.AvatarsResult
import org.cyridex.aiart.models.ContentResult
import org.cyridex.aiart.models.ImageSource
import org.cyridex.aiart.models.avatar.AvatarPackId
import org.cyridex.aiart.presentation.core.BaseComposeFragment
import org.cyridex.aiart.presentation.core.extensions.setFragmentResultOkDataListener
import org.cyridex.aiart.presentation.core.extensions.setFragmentResultOkListener
import org.cyridex.aiart.presentation.core.navigation.FragmentResult
import org.cyridex.aiart.presentation.features.avatars.args.toPackIdArg
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedXEnterReturnTransitions
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedXExitReenterTransitions
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AvatarsStep2Fragment : BaseComposeFragment<AvatarsStep2ViewModel>() {

    override val viewModel: AvatarsStep2ViewModel by viewModel {
        // If arguments are absent or reading the parcelable throws, the factory receives null, so
        // the view model must accept a null args value.
        val parameters: AvatarsStep2Args? = arguments?.let {
            try {
                // API 33 and above use the class-typed getParcelable overload, and older versions
                // fall back to the untyped call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable(ARGS, AvatarsStep2Args::class.java)
                } else {
                    it.getParcelable(ARGS)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
        parametersOf(parameters)
    }

    @Composable
    override fun SetupScreen(viewModel: AvatarsStep2ViewModel) {
        AvatarsStep2PhotosScreen(viewModel)
    }

    override fun onStart() {
        super.onStart()
        // Removing the observer in onStop and adding it again here means the view model gets
        // lifecycle callbacks only while started; on re-adding, the lifecycle registry brings it
        // up to the current state.
        lifecycle.addObserver(viewModel)
    }

    override fun onStop() {
        lifecycle.removeObserver(viewModel)
        super.onStop()
    }

    override fun setupData() {
        super.setupData()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts when it
            // returns, so events emitted while stopped are not handled here.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.eventUI.collect { event ->
                        when (event) {
                            // Only this event leads to an action; Error and Nothing are received
                            // and ignored.
                            NavigateUi.UploadPhotosStep -> {
                                viewModel.onNavigateToUploadStep()
                            }

                            NavigateUi.Error -> {
                            }

                            NavigateUi.Nothing -> {
                            }
                        }
                    }
                }
            }
        }
    }

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedXEnterReturnTransitions()
    }

    override fun setupExitReenterTransitions(actionId: Int) {
        setupMaterialSharedXExitReenterTransitions()
    }

    override fun setupFragmentResultListeners() {
        super.setupFragmentResultListeners()
        // The Long payload is wrapped as an AvatarPackId before it reaches the view model.
        setFragmentResultOkDataListener<Long>(FragmentResult.Key.AvatarProgressSuccess) { packId ->
            viewModel.onPhotoImportFinished(AvatarPackId(packId))
        }

        setFragmentResultOkDataListener<ImageSource>(FragmentResult.Key.AvatarSmallPhoto) { source ->
            viewModel.onSmallPhoto(source)
        }

        setFragmentResultOkListener(FragmentResult.Key.AvatarNotEnoughPhotoSingle) {
            viewModel.onNotEnoughPhotoSingle()
        }

        setFragmentResultOkDataListener<Int>(FragmentResult.Key.AvatarNotEnoughPhotoPlural) { photoCount ->
            viewModel.onNotEnoughPhotoPlural(photoCount)
        }

        setFragmentResultOkDataListener<ContentResult>(FragmentResult.Key.ContentSelected) { result ->
            if (result is ContentResult.Multiple) {
                // The import is posted to the view's message queue instead of run inside the
                // result callback; requireView throws if no view exists at that moment.
                requireView().post {
                    viewModel.startImportPhotoFromGallery(result.uris)
                }
            }
        }

        // The AvatarsResult payload is not read: any OK result under this key counts as a
        // purchase.
        setFragmentResultOkDataListener<AvatarsResult>(FragmentResult.Key.BannerAvatarsResult) {
            viewModel.onNonTrialSubscriptionPurchased()
        }
    }

    companion object {
        /**
         * The same key is used by buildArgs to write the args and by the view model factory to
         * read them back.
         */
        private const val ARGS = "args"

        /**
         * buildArgs(42L) returns a bundle that maps "args" to AvatarsStep2Args whose packIdArg
         * comes from 42L.toPackIdArg().
         */
        fun buildArgs(packId: Long): Bundle {
            return bundleOf(
                ARGS to AvatarsStep2Args(
                    packIdArg = packId.toPackIdArg(),
                ),
            )
        }
    }
}
