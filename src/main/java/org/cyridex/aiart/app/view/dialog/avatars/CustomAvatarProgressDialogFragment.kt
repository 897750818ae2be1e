/*
 * Shows a non-cancelable Material alert dialog whose text follows the view model's progress state,
 * and closes itself with an OK fragment result when the view model emits a next-step event. The
 * view binding is inflated in onCreateDialog and then returned again from onCreateView, so the
 * dialog must be built before the view is requested. The binding is cleared in onDestroyView, and
 * all collection is tied to the view lifecycle.
 */
package org.cyridex.aiart.app.view.dialog.avatars

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.DialogProgressBinding
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.launch
import org.cyridex.aiart.app.navigation.FragmentResult
import org.cyridex.aiart.app.view.util.extensions.setFragmentResultOkWithData
import org.koin.androidx.viewmodel.ext.android.viewModel

class CustomAvatarProgressDialogFragment : DialogFragment() {

    private val viewModel: CustomAvatarProgressViewModel by viewModel()

    private var _binding: DialogProgressBinding? = null
    /**
     * Throws if read before onCreateDialog has inflated the binding or after onDestroyView has
     * cleared it.
     */
    private val binding get() = requireNotNull(_binding)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Returns the root that onCreateDialog already handed to the builder, rather than
        // inflating a second layout.
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogProgressBinding.inflate(layoutInflater)

        return MaterialAlertDialogBuilder(requireContext(), R.style.AiArt_Material3_AlertDialog)
            .setView(binding.root)
            .setPositiveButton(R.string.common_ui_btn_cancel) { _, _ ->
            }
            .setTitle(R.string.avatar_step_1_alert_importing_title)
            .create()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        setupData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupView() {
        dialog?.apply {
            // Back presses and outside touches are ignored, so the dialog stays open through the
            // import.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    private fun setupData() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors are cancelled whenever the view drops below STARTED and restarted
            // when it returns.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.progressState.collect {
                        binding.tvProgress.setText(it.progress)
                    }
                }
                launch {
                    viewModel.eventUi.collect {
                        when (it) {
                            is CustomAvatarProgressEventUi.NextStep -> {
                                // The state-loss variant avoids an exception if the dismiss
                                // arrives after the host has saved its state.
                                dismissAllowingStateLoss()
                                // the result carries the raw pack id as a Long
                                setFragmentResultOkWithData(FragmentResult.Key.AvatarProgressSuccess, it.packId.value)
                            }

                            else -> {}
                        }
                    }
                }
            }
        }
    }
}
