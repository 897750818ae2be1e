/*
 * Base class for bottom sheet dialogs that inflate a layout given by a subclass. Once the view
 * exists, the subclass's setupView runs first, followed by setupDialog, which applies back-key
 * handling and bottom-sheet behavior. Option views can be wired so that a tap closes the sheet and
 * sends an OK result carrying the chosen value.
 */
package org.cyridex.aiart.app.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.cyridex.aiart.app.navigation.FragmentResult
import org.cyridex.aiart.app.view.util.extensions.setFragmentResultOkWithData
import org.cyridex.aiart.presentation.core.extensions.setOnBackKeyListener
import org.cyridex.aiart.presentation.core.extensions.setupBottomSheetBehavior

abstract class BaseBottomSheetDialogFragment(
    @LayoutRes private val layoutRes: Int
) : BottomSheetDialogFragment() {

    abstract val binding: ViewBinding

    abstract fun setupView()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(layoutRes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupView()
        setupDialog()
    }

    /**
     * T ties the option to the key's type, so the receiver gets a value of that type. The sheet is
     * popped before the result is sent.
     */
    fun <T : Any> setOptionClickListener(optionView: View, key: FragmentResult.Key<T>, option: T) {
        optionView.setOnClickListener {
            findNavController().popBackStack()
            setFragmentResultOkWithData(key, option)
        }
    }

    /**
     * Open so subclasses can extend it; it does nothing while dialog is null.
     */
    open fun setupDialog() {
        dialog?.let {
            it.setOnBackKeyListener()
            it.setupBottomSheetBehavior()
        }
    }
}
