/*
 * Reads image metadata from the device's MediaStore through the context's content resolver and
 * turns cursor rows into FolderModel and GalleryImage values. getImageFolders lists one folder per
 * bucket, and getImages lists the images of one bucket or of every bucket. Each runs one query,
 * walks the cursor row by row, hands each row to a parse helper and closes the cursor through use
 * when done.
 */
package org.cyridex.aiart.app.data.repository

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import org.cyridex.aiart.app.data.model.FolderModel
import org.cyridex.aiart.app.data.model.GalleryImage

class GalleryRepositoryImpl(
    private val context: Context,
) : IGalleryRepository {

    override fun getImageFolders(mimeTypes: Set<String>): List<FolderModel> {
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
        )

        // One placeholder per mime type, bound through the selection arguments
        var selection: String? = null
        // The loop only adds another MIME_TYPE=? clause for each set element, joined by OR, while
        // the values themselves are bound from the set as selection arguments. Two types give
        // "MIME_TYPE=? OR MIME_TYPE=?". An empty set leaves selection null with no arguments,
        // which matches every image.
        mimeTypes.forEach { _ ->
            val condition = "${MediaStore.Images.Media.MIME_TYPE}=?"
            selection = if (selection.isNullOrEmpty()) {
                condition
            } else {
                "$selection OR $condition"
            }
        }
        // Rows come newest first, so the first row seen for each bucket is its most recent image,
        // and that image's URI becomes the folder preview.
        val sortOrder = "${MediaStore.Images.Media.DATE_ADDED} DESC"

        val result = mutableListOf<FolderModel>()
        context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            projection,
            selection,
            mimeTypes.toTypedArray(),
            sortOrder,
        )
            ?.use { cursor ->
                if (cursor.moveToFirst()) {
                    do {
                        val folder = parseFolderModel(cursor)
                        // Keeps only the first row for each bucket id. If three rows of bucket 7
                        // arrive, the two later ones are dropped. The check scans the whole result
                        // list for every row.
                        val isFolderNotContains = result.none { it.id == folder.id }
                        if (isFolderNotContains) {
                            result += folder
                        }
                    } while (cursor.moveToNext())
                }
            }
        // A null cursor from the resolver or an empty cursor yields an empty list.
        return result
    }

    override fun getImages(directoryId: Long): List<GalleryImage> {
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT,
        )

        val supportedMimeTypes = "" +
            "${MediaStore.Images.Media.MIME_TYPE}='image/jpeg' OR " +
            "${MediaStore.Images.Media.MIME_TYPE}='image/png' OR " +
            "${MediaStore.Images.Media.MIME_TYPE}='image/webp'"

        // NO_ID (-1) means no folder filter. Otherwise the mime clause is wrapped in parentheses
        // because AND binds tighter than OR, and without them only the webp test would be tied to
        // the bucket.
        val selection = if (directoryId == NO_ID) {
            supportedMimeTypes
        } else {
            "($supportedMimeTypes) AND ${MediaStore.Images.Media.BUCKET_ID}=$directoryId"
        }
        val sortOrder = MediaStore.Images.Media.DATE_ADDED + " DESC"

        val result = mutableListOf<GalleryImage>()
        context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            projection,
            selection,
            null,
            sortOrder,
        )
            ?.use { cursor ->
                if (cursor.moveToFirst()) {
                    do {
                        result += parseImageModel(cursor)
                    } while (cursor.moveToNext())
                }
            }
        return result
    }

    /**
     * Reads the bucket id and name, then appends the row's own media id to the images content URI
     * to get a URI for that single image, used as the folder preview.
     */
    private fun parseFolderModel(cursor: Cursor): FolderModel {
        val idColIndex =
            cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID)
        val id = cursor.getLong(idColIndex)

        val mediaIdColIndex =
            cursor.getColumnIndex(MediaStore.Images.Media._ID)
        val mediaId = cursor.getLong(mediaIdColIndex)
        val uri =
            ContentUris.withAppendedId(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                mediaId,
            )

        val nameColIndex =
            cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
        val name = cursor.getString(nameColIndex)

        return FolderModel(
            id = id,
            title = name,
            previewUri = uri,
        )
    }

    /**
     * Relies on the columns in the getImages projection. The URI is built the same way as in
     * parseFolderModel, and size, width and height are copied as stored in MediaStore.
     */
    private fun parseImageModel(cursor: Cursor): GalleryImage {
        val mediaIdColIndex =
            cursor.getColumnIndex(MediaStore.Images.Media._ID)
        val mediaId = cursor.getLong(mediaIdColIndex)
        val uri =
            ContentUris.withAppendedId(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                mediaId,
            )

        val sizeColIndex =
            cursor.getColumnIndex(MediaStore.Images.Media.SIZE)
        val size = cursor.getLong(sizeColIndex)

        val widthColIndex =
            cursor.getColumnIndex(MediaStore.Images.Media.WIDTH)
        val width = cursor.getInt(widthColIndex)

        val heightColIndex =
            cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT)
        val height = cursor.getInt(heightColIndex)

        return GalleryImage(
            uri = uri,
            size = size,
            width = width,
            height = height,
        )
    }

    companion object {
        private const val NO_ID = -1L
    }
}
