package org.cyridex.aiart.app.view.generate

import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.FragmentGenerateBinding
import androidx.core.view.isVisible

// Receives the keyboard height; a positive height means the keyboard is open.
internal class SetupViewKeyboardListener(
    private val binding: FragmentGenerateBinding,
    private val fragment: GenerateFragment,
) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        // The guideline follows the keyboard height, so views anchored to it stay above the
        // keyboard.
        binding.keyboardGuideline.setGuidelineEnd(p1)
        // Zero or a negative height counts as closed.
        val isVisible = p1 > 0
        fragment.viewModel.onKeyboardVisible(isVisible)
        // The touch detect view is shown only while the keyboard is open.
        binding.touchDetectView.isVisible = isVisible
    }
}
