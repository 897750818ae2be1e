package org.cyridex.aiart.presentation.core.utils

import android.content.Context
import android.content.Intent

import androidx.activity.result.PickVisualMediaRequest as j_2
import androidx.activity.result.contract.ActivityResultContracts.PickMultipleVisualMedia as f_2

// Wraps the multiple media picker intent in a system chooser
class CustomPickMultipleVisualMedia : f_2() {

    /**
     * Wrapping in a chooser means a chooser is shown even when a single picker app handles the
     * intent.
     */
    override fun createIntent(context: Context, input: j_2): Intent {
        val relativeIntent = super.createIntent(context, input)
        return Intent.createChooser(relativeIntent, null)
    }
}
