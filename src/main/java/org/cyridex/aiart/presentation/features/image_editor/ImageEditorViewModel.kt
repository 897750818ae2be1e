/*
 * Backs the image editor screen: it serves the input image and shapes taken from ImageEditorArgs,
 * and saves the edited image, mask and shapes through the interactor in viewModelScope. Each save
 * result, including null, is published on savedImagesUrls only after something collects it.
 */
package org.cyridex.aiart.presentation.features.image_editor

import android.graphics.Bitmap

import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import org.cyridex.aiart.interactors.interactors.IImageEditorScreenInteractor
import org.cyridex.aiart.models.ImageEditorShape
import org.cyridex.aiart.presentation.core.BaseViewModel
import org.cyridex.aiart.presentation.core.global_args.ImageEditorArgs
import org.cyridex.aiart.presentation.uikit.util.ImageUi

class ImageEditorViewModel(
    private val args: ImageEditorArgs,
    private val imageEditorScreenInteractor: IImageEditorScreenInteractor,
) : BaseViewModel() {

    /**
     * The flow has no replay, so a save result waits for a collector before it is emitted.
     */
    private val _savedImages = MutableSharedFlow<IImageEditorScreenInteractor.SavedImages?>()
    val savedImagesUrls = _savedImages.asSharedFlow()


    fun getImage(): ImageUi = ImageUi.ImageComplex(args.inputImage)

    fun getShapesFromArg(): List<ImageEditorShape> {
        return args.shapes
    }

    fun saveImageAndMask(
        image: Bitmap,
        mask: Bitmap,
        shapes: List<ImageEditorShape>,
    ) {
        viewModelScope.launch {
            val result = imageEditorScreenInteractor.saveImageAndMask(
                image = image,
                mask = mask,
                shapes = shapes,
            )
            // Suspends until at least one collector is subscribed. With no replay buffer, an emit
            // that finds no subscriber returns at once and the result would be dropped.
            _savedImages.subscriptionCount.first { it > 0 }
            _savedImages.emit(result)
        }
    }

}
