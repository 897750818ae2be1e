/*
 * Saves cropped bitmaps for three screens. Each save is handed to the image repository on the
 * provider's IO dispatcher, so callers do not block on disk writes. Baby maker images go to their
 * own storage, while generation and selfie crops share crop storage.
 */
package org.cyridex.aiart.interactors.interactors

import java.io.File
import kotlinx.coroutines.withContext
import org.cyridex.aiart.interactors.providers.IDispatchersInteractorsProvider
import org.cyridex.aiart.models.ImageBitmap
import org.cyridex.aiart.repositories.api.IImageRepository

class ImageCropScreenInteractor(
	private val dispatchersProvider: IDispatchersInteractorsProvider,
	private val imageRepository: IImageRepository,
) : IImageCropScreenInteractor {

	override suspend fun doSaveImageForBabyMaker(bitmap: ImageBitmap): File {
		// withContext runs the write on the IO dispatcher and returns the repository's File once
		// it finishes.
		return withContext(dispatchersProvider.io) {
			imageRepository.saveImageBitmapToBabyStorage(bitmap)
		}
	}

	override suspend fun doSaveImageForGeneration(bitmap: ImageBitmap): File {
		return withContext(dispatchersProvider.io) {
			imageRepository.saveImageBitmapToCropStorage(bitmap)
		}
	}

	override suspend fun doSaveImageForSelfie(bitmap: ImageBitmap, imageSize: Int): File {
		return withContext(dispatchersProvider.io) {
			imageRepository.saveImageBitmapToCropStorage(bitmap)
		}
	}
}
