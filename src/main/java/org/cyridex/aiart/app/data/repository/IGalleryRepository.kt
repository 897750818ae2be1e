/*
 * Declares listing image folders filtered by mime types, and listing images in one folder by its
 * id.
 */
package org.cyridex.aiart.app.data.repository

import org.cyridex.aiart.app.data.model.FolderModel
import org.cyridex.aiart.app.data.model.GalleryImage

interface IGalleryRepository {
    fun getImageFolders(mimeTypes: Set<String>): List<FolderModel>
    fun getImages(directoryId: Long): List<GalleryImage>
}
