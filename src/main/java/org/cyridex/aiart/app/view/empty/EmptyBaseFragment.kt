/*
 * Shows an empty screen: the fragment binds fragment_empty, gets its view model from Koin and
 * overrides the transition and system-bar hooks with empty bodies. The view model's one parameter
 * is read from the arguments bundle under the key that buildArgs writes. It uses the typed lookup
 * on API 33 and later and the deprecated lookup before that.
 */
package org.cyridex.aiart.app.view.empty

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.FragmentEmptyBinding
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import by.kirich1409.viewbindingdelegate.viewBinding
import org.cyridex.aiart.presentation.core.BaseFragment
import org.cyridex.aiart.presentation.uikit.util.randomString
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class EmptyBaseFragment : BaseFragment<EmptyBaseViewModel>(R.layout.fragment_empty) {
    override val binding: FragmentEmptyBinding by viewBinding(FragmentEmptyBinding::bind)

    override val viewModel: EmptyBaseViewModel by viewModel {
        val args: Parcelable? = arguments?.let { bundle ->
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable(ARGS, EmptyBaseArgs::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getParcelable<Parcelable>(ARGS)
                }
            } catch (e: Exception) {
                // Any failure while reading the bundle is printed and yields null, so the view
                // model is still created.
                e.printStackTrace()
                null
            }
        }

        parametersOf(args)
    }

    override fun setupEnterReturnTransitions() {
    }

    override fun setupExitReenterTransitions(actionId: Int) {
    }

    override fun setupSystemBarsOffsets() {
    }

    companion object {

        private const val ARGS = "args"

        /**
         * Each call wraps a new EmptyBaseArgs whose scope name comes from randomString(5).
         */
        fun buildArgs(): Bundle {
            return bundleOf(
                ARGS to EmptyBaseArgs(randomString(5))
            )
        }

    }
}
