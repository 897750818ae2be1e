/*
 * Launches the multiple-item visual media picker through a system chooser, while result parsing is
 * inherited unchanged.
 */
package org.cyridex.aiart.presentation.core.utils

import android.content.Context
import android.content.Intent

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

// Wraps the multiple media picker intent in a system chooser
class CustomPickMultipleVisualMedia : ActivityResultContracts.PickMultipleVisualMedia() {

    override fun createIntent(context: Context, input: PickVisualMediaRequest): Intent {
        // super builds the normal picker intent, and createChooser wraps it with a null title.
        val relativeIntent = super.createIntent(context, input)
        return Intent.createChooser(relativeIntent, null)
    }
}
