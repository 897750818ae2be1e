package org.cyridex.aiart.presentation.core.utils

import android.content.Context
import android.content.Intent

import h.j_2

import i.f_2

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
