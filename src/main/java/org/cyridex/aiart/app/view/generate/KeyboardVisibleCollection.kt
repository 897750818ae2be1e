package org.cyridex.aiart.app.view.generate

import androidx.core.view.isInvisible
import androidx.core.view.isVisible

// Hides the action container while the keyboard is shown and restores it afterwards.
public suspend fun GenerateFragment.collectKeyboardVisible() {
    // Each emission reacts to the latest keyboard state; the collector stays active until the
    // calling scope is cancelled.
    viewModel.isKeyboardVisible.collect { visible ->
        if (visible) {
            // A shown container becomes invisible, so it keeps its layout space; a gone one is
            // left unchanged.
            if (binding.actionContainer.isVisible) {
                binding.actionContainer.isInvisible = true
            }
        } else {
            binding.actionContainer.isVisible = true
        }
    }
}
