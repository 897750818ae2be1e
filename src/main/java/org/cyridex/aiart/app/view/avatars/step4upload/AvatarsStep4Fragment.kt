/*
 * Shows the avatar upload step. The fragment reads its Parcelable arguments from the Bundle built
 * by buildArgs and passes them to a Koin-resolved AvatarsStep4ViewModel. It then copies that view
 * model's upload progress text into tvProgressView while the view is started. Back clicks go to
 * the view model, and transitions go to the shared-Y-axis helpers.
 */
package org.cyridex.aiart.app.view.avatars.step4upload

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.FragmentAvatarsStep4Binding

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import by.kirich1409.viewbindingdelegate.viewBinding

import kotlinx.coroutines.launch

import org.cyridex.aiart.app.view.avatars.args.toPackIdArgs
import org.cyridex.aiart.app.view.base.BaseFragment
import org.cyridex.aiart.app.view.util.extensions.setupMaterialSharedYEnterReturnTransitions
import org.cyridex.aiart.app.view.util.extensions.setupMaterialSharedYExitReenterTransitions
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AvatarsStep4Fragment : BaseFragment<AvatarsStep4ViewModel>(
    R.layout.fragment_avatars_step4
) {

    companion object {
        private const val ARGS = "args"

        /**
         * Stores the args under ARGS, the same key the viewModel delegate reads back, so both must
         * change together.
         */
        fun buildArgs(packId: Long): Bundle {
            return bundleOf(
                ARGS to AvatarsStep4Args(
                    packId.toPackIdArgs()
                )
            )
        }
    }

    override val viewModel: AvatarsStep4ViewModel by viewModel {
        parametersOf(
            arguments?.let {
                // API 33 added the class-typed getParcelable, and older releases need the
                // deprecated untyped overload. Either way the value is passed on as a plain
                // Parcelable, and it is null when the fragment has no arguments.
                if (Build.VERSION.SDK_INT >= 33) {
                    it.getParcelable(ARGS, Parcelable::class.java)
                } else {
                    it.getParcelable<Parcelable>(ARGS)
                }
            },
        )
    }
    override val binding: FragmentAvatarsStep4Binding by viewBinding(
        FragmentAvatarsStep4Binding::bind
    )

    override fun setupData() {
        super.setupData()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view lifecycle drops below STARTED and restarts when it
            // returns, so binding is only written while the view is at least started.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.uploadProgressState.collect {
                        // A blank progress string leaves the previous text on screen instead of
                        // clearing it.
                        if (it.uploadingProgress.isNotBlank()) {
                            binding.tvProgressView.text = it.uploadingProgress
                        }
                    }
                }
            }
        }
    }

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedYEnterReturnTransitions()
    }

    /**
     * transitionType is ignored, so every exit uses the same shared-Y transition.
     */
    override fun setupExitReenterTransitions(transitionType: Int) {
        setupMaterialSharedYExitReenterTransitions()
    }

    override fun setupView() {
        super.setupView()

        binding.btnBack.setOnClickListener {
            viewModel.onBackPressed()
        }
    }
}
