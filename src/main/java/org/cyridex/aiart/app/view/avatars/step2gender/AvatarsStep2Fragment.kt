/*
 * Second avatar step, where the user picks a gender. buildArgs stores the pack id under ARGS, and
 * the viewModel delegate reads it back and hands it to the view model through Koin parameters.
 * setupView routes the back button, the continue button and the radio group to view model
 * callbacks. Transitions use the Material shared Y-axis setup.
 */
package org.cyridex.aiart.app.view.avatars.step2gender

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.FragmentAvatarsStep2Binding
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import by.kirich1409.viewbindingdelegate.viewBinding
import org.cyridex.aiart.app.view.avatars.args.toPackIdArgs
import org.cyridex.aiart.app.view.base.BaseFragment
import org.cyridex.aiart.app.view.util.extensions.setupMaterialSharedYEnterReturnTransitions
import org.cyridex.aiart.app.view.util.extensions.setupMaterialSharedYExitReenterTransitions
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AvatarsStep2Fragment : BaseFragment<AvatarsStep2ViewModel>(R.layout.fragment_avatars_step2) {

    companion object {
        private const val ARGS = "args"

        /**
         * Callers should build arguments here so that the key matches the one read in the
         * viewModel delegate.
         */
        fun buildArgs(packId: Long): Bundle {
            return bundleOf(ARGS to AvatarsStep2Args(packId.toPackIdArgs()))
        }
    }

    override fun setupEnterReturnTransitions() {
        this.setupMaterialSharedYEnterReturnTransitions()
    }

    override fun setupExitReenterTransitions(direction: Int) {
        this.setupMaterialSharedYExitReenterTransitions()
    }

    /**
     * The args are passed as a plain Parcelable, or as null when the fragment has no arguments,
     * and are resolved on first access to viewModel.
     */
    override val viewModel: AvatarsStep2ViewModel by viewModel {
        parametersOf(
            arguments?.let {
                // The typed getParcelable overload only exists from API 33
                if (Build.VERSION.SDK_INT >= 33) {
                    it.getParcelable(ARGS, Parcelable::class.java)
                } else {
                    it.getParcelable<Parcelable>(ARGS)
                }
            }
        )
    }

    override val binding by viewBinding(FragmentAvatarsStep2Binding::bind)

    override fun setupView() {
        super.setupView()
        with(binding) {
            btnBack.setOnClickListener { viewModel.onBackPressed() }
        }
        with(binding) {
            btnContinue.setOnClickListener { viewModel.onBtnContinueClicked() }
        }

        with(binding) {
            // Setting isSelected does not change the RadioGroup's checked id, so the listener
            // below does not fire and onSelectedFemale is not called for this default.
            itemFemale.isSelected = true;

            radioGroupGender.setOnCheckedChangeListener { group, checkedId ->
                when (checkedId) {
                    R.id.itemFemale -> viewModel.onSelectedFemale()
                    R.id.itemMale -> viewModel.onSelectedMale()
                    R.id.itemOther -> viewModel.onSelectedOther()
                }
            }
        }
    }
}
