/*
 * Handles images for the selected-image screen: copying a picked Uri into a directory, preparing a
 * camera target file with a Uri to share, decoding files and clearing temporary images.
 */
package org.cyridex.aiart.interactors.interactors

import android.net.Uri
import java.io.File
import org.cyridex.aiart.models.ImageBitmap
import org.cyridex.aiart.models.image.ImageFileDir

interface ISelectedImageScreenInteractor {

	suspend fun copyImageFromUri(uri: Uri, byFileDir: ImageFileDir): File

	fun createFileForTakePicture(): ISelectedImageScreenInteractor.TakePictureFileInfo?

	suspend fun deleteTemporaryImageFiles()

	/**
	 * The result is nullable, so callers must handle it.
	 */
	suspend fun getBitmapFromFile(file: File): ImageBitmap?

	data class TakePictureFileInfo(
		val file: File,
		val provideUri: Uri,
	)
}
