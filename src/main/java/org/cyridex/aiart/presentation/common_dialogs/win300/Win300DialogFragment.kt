/*
 * Shows a dialog with a title, a list of description lines from a string-array resource, a close
 * icon and two links. onCreateView inflates the layout by hand, and the binding delegate binds to
 * that view, so the binding is usable only from onViewCreated onward. Tapping a link reads its URL
 * from the view model and opens it with an ACTION_VIEW intent. The close icon and the back key
 * both dismiss the dialog.
 */
package org.cyridex.aiart.presentation.common_dialogs.win300

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import org.cyridex.aiart.presentation.common_dialogs.R
import org.cyridex.aiart.presentation.common_dialogs.databinding.DialogWin300Binding
import org.cyridex.aiart.presentation.core.extensions.listAdapter
import org.cyridex.aiart.presentation.core.extensions.setOnBackKeyListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class Win300DialogFragment : DialogFragment() {

    private val viewModel: Win300DialogViewModel by viewModel()
    private val binding: DialogWin300Binding by viewBinding(DialogWin300Binding::bind)
    private val adapter: Win300DialogAdapter by listAdapter { Win300DialogAdapter() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_win_300, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.setBackgroundDrawableResource(R.drawable.dialog_common_bg)

        setupView()

        dialog?.setOnBackKeyListener {
            // dismissAllowingStateLoss lets the dialog close even after its state has been saved,
            // where plain dismiss would throw.
            dismissAllowingStateLoss()
        }
    }

    private fun setupView() {
        binding.tvTitle.setText(R.string.win_300_title)
        binding.rvDesc.adapter = adapter
        // getTextArray keeps any styling in the resource strings, which is why the adapter holds
        // CharSequence rather than String.
        adapter.submitList(resources.getTextArray(R.array.win_300_desc).toList())
        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.btnInstagram.setOnClickListener {
            openUrl(viewModel.instagramLink)
        }
        binding.tvRules.setOnClickListener {
            openUrl(viewModel.rulesLink)
        }
    }

    private fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        startActivity(intent)
    }
}
