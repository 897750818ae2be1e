/*
 * Shows a one-button alert built from a CustomAlertMessageUi that newInstance stores in the
 * fragment arguments. onCreateView inflates the binding. onViewCreated reads the message back and
 * fills the title, the text and the button label from its resource ids. The button dismisses with
 * state loss allowed, so a tap after the state is saved still closes the dialog. If the argument
 * is missing, onViewCreated returns early: the views keep their layout defaults and the button
 * gets no listener.
 */
package org.cyridex.aiart.presentation.core.dialogs

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import org.cyridex.aiart.presentation.uikit.databinding.DialogCustomAlertMessageBinding
import org.cyridex.aiart.presentation.uikit.dialogs.model.CustomAlertMessageUi

/**
 * Alert with a title, a text and one button that closes it, all taken from the
 * CustomAlertMessageUi passed to newInstance.
 */
class CustomAlertMessageFragment : DialogFragment() {

    private var _binding: DialogCustomAlertMessageBinding? = null
    /**
     * Throws while no view exists, meaning before onCreateView or after onDestroyView, so it must
     * only be used while the view is alive.
     */
    private val binding: DialogCustomAlertMessageBinding get() = requireNotNull(_binding)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = DialogCustomAlertMessageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val ui = requireArguments().let {
            // The typed getParcelable exists only from API 33 (Tiramisu), so older devices use the
            // deprecated untyped call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(ARG_MESSAGE, CustomAlertMessageUi::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable(ARG_MESSAGE)
            }
        } ?: return
        binding.tvTitle.setText(ui.titleResId)
        binding.tvDesc.setText(ui.textResId)
        binding.btnContinue.setMainText(getString(ui.buttonTextResId))
        binding.btnContinue.setOnClickListener { dismissAllowingStateLoss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here rather than keeping
        // the destroyed view hierarchy alive.
        _binding = null
    }

    companion object {
        private const val ARG_MESSAGE = "arg_custom_alert_message"

        fun newInstance(customAlertMessageUi: CustomAlertMessageUi): CustomAlertMessageFragment =
            CustomAlertMessageFragment().apply {
                // The same ARG_MESSAGE key is read back in onViewCreated.
                arguments = bundleOf(ARG_MESSAGE to customAlertMessageUi)
            }
    }
}
