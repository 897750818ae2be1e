/*
 * Hands the style image loader from an injected provider to the FAQ dialog.
 */
package org.cyridex.aiart.presentation.features.generation_chat.chat.dialogs.faq

import androidx.lifecycle.ViewModel

import org.cyridex.aiart.presentation.core.IImageLoaderProvider

class FaqDialogViewModel(
    private val imageLoaderProvider: IImageLoaderProvider,
) : ViewModel() {

    /**
     * Read from the provider on every access, not cached.
     */
    val imageLoader get() = imageLoaderProvider.styleImageLoader

}
