/*
 * These are activity-result contracts that build the standard open-document intents from their
 * base classes and then copy the first requested MIME type into Intent.type. An empty array leaves
 * the type as the base contract set it.
 */
package org.cyridex.aiart.presentation.core.utils

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Opens a document like OpenDocument, but also sets the intent type to the first MIME type, so
 * pickers that look only at the type show the right files.
 */
class OpenDocumentWithType : ActivityResultContracts.OpenDocument() {
    override fun createIntent(context: Context, input: Array<String>): Intent =
        super.createIntent(context, input).apply {
            // Only the first type goes into the intent type; the full array is still whatever the
            // base contract put into the intent.
            input.firstOrNull()?.let { type = it }
        }
}

/**
 * The multiple-document form of OpenDocumentWithType.
 */
class OpenMultipleDocumentWithType : ActivityResultContracts.OpenMultipleDocuments() {
    override fun createIntent(context: Context, input: Array<String>): Intent =
        super.createIntent(context, input).apply {
            input.firstOrNull()?.let { type = it }
        }
}
