/*
 * Saves a cropped bitmap as a File for one of three uses; null means no file, and selfie saving
 * also takes a size.
 */
package org.cyridex.aiart.interactors.interactors

import java.io.File
import org.cyridex.aiart.models.ImageBitmap

interface IImageCropScreenInteractor {
    suspend fun doSaveImageForGeneration(bitmap: ImageBitmap): File?

    suspend fun doSaveImageForBabyMaker(bitmap: ImageBitmap): File?

    suspend fun doSaveImageForSelfie(bitmap: ImageBitmap, imageSize: Int): File?
}
