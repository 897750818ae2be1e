/*
 * A non-cancelable dialog shows image-to-text progress, builds its view model from a Parcelable
 * stored under the "args" argument, and turns the view model's events into a fragment result. When
 * the view is created, setupView sizes the window and sends cancel and back-key actions to the
 * view model. Then setupData collects eventUi while the view is at least STARTED. Success, Error
 * and Cancel each dismiss the dialog and post an ImageToTextResult under the ImageToText key,
 * while Loading does nothing.
 */
package org.cyridex.aiart.presentation.features.generation_chat.chat.dialogs.i2t

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import org.cyridex.aiart.models.ImageToTextResult
import org.cyridex.aiart.presentation.core.BaseComposeDialogFragment
import org.cyridex.aiart.presentation.core.extensions.setFragmentResultOkWithData
import org.cyridex.aiart.presentation.core.extensions.setOnBackKeyListener
import org.cyridex.aiart.presentation.core.navigation.FragmentResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ImageToTextProgressDialogFragment : BaseComposeDialogFragment() {

    /**
     * Koin runs this block on first access to viewModel; requireArguments sits outside the try, so
     * missing arguments still throw.
     */
    private val viewModel: ImageToTextProgressDialogViewModel by viewModel {
        val bundle = requireArguments()
        // A failed lookup of the arguments is passed on as null
        val args: Parcelable? = try {
            // The typed getParcelable overload exists only from API 33, so older versions use the
            // deprecated untyped call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("args", Parcelable::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable("args")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        parametersOf(
            args,
        )
    }

    private fun setupView() {
        // With no dialog attached, setup is skipped entirely.
        with(dialog ?: return) {
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Since the dialog cannot be cancelled by the user, it closes only through the dismiss
            // calls in setupData.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setOnCancelListener { viewModel.onBtnBackClicked() }
            setOnBackKeyListener { viewModel.onBtnBackClicked() }
        }
    }

    @Composable
    override fun SetupScreen() {
        ImageToTextDialogScreen(
            onBtnBackClicked = viewModel::onBtnBackClicked
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        setupData()
    }

    private fun setupData() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again when it returns.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.eventUi.collect { progressEventUi ->
                        when (progressEventUi) {
                            is ProgressEventUi.Success -> {
                                // dismissAllowingStateLoss does not throw if the instance state
                                // has already been saved.
                                dismissAllowingStateLoss()
                                setFragmentResultOkWithData(FragmentResult.Key.ImageToText, ImageToTextResult.Success(progressEventUi.prompt))
                            }

                            ProgressEventUi.Error -> {
                                dismissAllowingStateLoss()
                                setFragmentResultOkWithData(FragmentResult.Key.ImageToText, ImageToTextResult.Error)
                            }

                            ProgressEventUi.Cancel -> {
                                dismissAllowingStateLoss()
                                setFragmentResultOkWithData(FragmentResult.Key.ImageToText, ImageToTextResult.Cancel)
                            }

                            // The dialog stays open while loading.
                            ProgressEventUi.Loading -> {}
                        }
                    }
                }
            }
        }
    }
}
