/*
 * Reacts to keyboard height changes by moving a layout guideline and telling the view model.
 */
package org.cyridex.aiart.app.view.home

import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.FragmentHomeBinding

import android.view.View

class KeyboardVisibilityListener(
    private val binding: FragmentHomeBinding,
    private val fragment: HomeFragment,
) : (Int) -> Unit {

    override fun invoke(keyboardHeight: Int) {
        binding.keyboardGuideline.setGuidelineEnd(keyboardHeight)
        // Any positive height counts as shown: 0 hides touchDetectView and reports false, while
        // 840 shows it and reports true.
        val isVisible = keyboardHeight > 0
        fragment.viewModel.onKeyboardVisible(isVisible)
        binding.touchDetectView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
