/*
 * Acts as a flow collector that closes the image editor on each emission. It passes the saved
 * images straight to the fragment, and a null value is passed through unchanged.
 */
package org.cyridex.aiart.presentation.features.image_editor

import kotlinx.coroutines.flow.FlowCollector
import org.cyridex.aiart.interactors.interactors.IImageEditorScreenInteractor

internal class SavedImagesCollector(
    private val fragment: ImageEditorFragment
) : FlowCollector<IImageEditorScreenInteractor.SavedImages?> {

    override suspend fun emit(value: IImageEditorScreenInteractor.SavedImages?) {
        fragment.closeImageEditor(value)
    }
}
