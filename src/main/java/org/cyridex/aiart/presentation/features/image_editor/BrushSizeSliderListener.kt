/*
 * Shows the brush-size preview view only while the user is dragging the slider. It becomes visible
 * when tracking starts and is hidden again when the touch is released.
 */
package org.cyridex.aiart.presentation.features.image_editor

import androidx.core.view.isVisible
import com.google.android.material.slider.BaseOnSliderTouchListener
import com.google.android.material.slider.Slider
import org.cyridex.aiart.presentation.features.image_editor.databinding.FragmentImageEditorBinding

internal class BrushSizeSliderListener(
    private val binding: FragmentImageEditorBinding
) : BaseOnSliderTouchListener<Slider> {

    override fun onStartTrackingTouch(slider: Slider) {
        binding.viewBrushSize.isVisible = true
    }

    override fun onStopTrackingTouch(slider: Slider) {
        binding.viewBrushSize.isVisible = false
    }
}
