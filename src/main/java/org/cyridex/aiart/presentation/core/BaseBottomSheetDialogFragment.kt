/*
 * Base for bottom sheet dialogs that inflate a layout resource, match the system bar appearance of
 * the host activity, then let subclasses set up their views. onViewCreated calls setupView before
 * setupDialog, which installs the back-key listener and the bottom sheet behavior.
 * setOptionClickListener wires an option view so a tap navigates up and returns the chosen value
 * as a fragment result.
 */
package org.cyridex.aiart.presentation.core

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.cyridex.aiart.presentation.core.extensions.setFragmentResultOkWithData
import org.cyridex.aiart.presentation.core.extensions.setOnBackKeyListener
import org.cyridex.aiart.presentation.core.extensions.setupBottomSheetBehavior
import org.cyridex.aiart.presentation.core.utils.getInsetsController
import org.cyridex.aiart.presentation.navigation.models.IFragmentResult

abstract class BaseBottomSheetDialogFragment(
    @LayoutRes private val layoutRes: Int
) : BottomSheetDialogFragment() {

    abstract val binding: ViewBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(layoutRes, container, false)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Copies the activity's light bar icon flags so the dialog window's status and navigation
        // bars match; this is skipped when there is no dialog.
        val controller = dialog?.getInsetsController()
        if (controller != null) {
            val fragmentController = requireActivity().getInsetsController()
            controller.isAppearanceLightNavigationBars = fragmentController.isAppearanceLightNavigationBars
            controller.isAppearanceLightStatusBars = requireActivity().getInsetsController().isAppearanceLightStatusBars
        }

        setupView()
        setupDialog()
    }

    abstract fun setupView()

    fun <T : Any> setOptionClickListener(optionView: View, key: IFragmentResult.Key<T>, option: T) {
        optionView.setOnClickListener {
            // The result is set after navigateUp, under key and carrying option.
            findNavController().navigateUp()
            setFragmentResultOkWithData(key, option)
        }
    }

    /**
     * Subclasses that override this lose these defaults unless they call super.
     */
    open fun setupDialog() {
        dialog?.let { dialog ->
            dialog.setOnBackKeyListener()
            dialog.setupBottomSheetBehavior()
        }
    }
}
