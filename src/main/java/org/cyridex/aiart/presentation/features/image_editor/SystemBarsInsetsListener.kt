/*
 * Pads the editor's root view at the top and bottom by the system-bar insets, so its content
 * clears the status and navigation bars. The listener returns the insets it received, without
 * consuming them.
 */
package org.cyridex.aiart.presentation.features.image_editor

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import org.cyridex.aiart.presentation.features.image_editor.databinding.FragmentImageEditorBinding
import org.cyridex.aiart.presentation.uikit.util.extensions.views.getSystemBarsInsets

internal class SystemBarsInsetsListener(
    private val binding: FragmentImageEditorBinding
) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(
        view: View,
        windowInsets: WindowInsetsCompat
    ): WindowInsetsCompat =
        windowInsets.apply {
            val systemBarsInsets = view.getSystemBarsInsets(windowInsets)
            // Only the top and bottom padding change here; the left and right padding keep their
            // current values.
            binding.root.updatePadding(top = systemBarsInsets.top, bottom = systemBarsInsets.bottom)
        }
}
