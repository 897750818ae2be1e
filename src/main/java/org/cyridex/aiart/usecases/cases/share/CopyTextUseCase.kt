/*
 * Copies a string onto the Android clipboard, getting the ClipboardManager from the given Context
 * on every call.
 */
package org.cyridex.aiart.usecases.cases.share

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

class CopyTextUseCase(
    private val context: Context,
) : ICopyTextUseCase {

    /**
     * Puts the text on the system clipboard as plain text.
     */
    override fun invoke(text: String) {
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clip's label is the copied text itself.
        clipboardManager.setPrimaryClip(ClipData.newPlainText(text, text))
    }
}
