/*
 * Holds text and images for the UI as values that are resolved later: TextUi is no text, a literal
 * string, a string resource with format arguments, or a plurals resource with its count. ImageUi
 * is no image, a resource id, an ImageSource, a content Uri or a remote URL. The extension
 * functions build these values and map a null or empty string to the NoText or NoImage case.
 */
package org.cyridex.aiart.app.view.util

import android.net.Uri
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.DiffUtil
import org.cyridex.aiart.app.data.model.ImageSource

sealed class TextUi {
    data object NoText : TextUi()

    data class TextResFormatted(
        @param:StringRes
        val text: Int,
        val args: List<Any?>,
    ) : TextUi()

    data class TextId(
        @param:StringRes
        val text: Int,
    ) : TextUi()

    data class Text(
        val text: String,
    ) : TextUi()

    data class TextPluralWithValueId(
        @param:PluralsRes
        val text: Int,
        val value: Int,
    ) : TextUi()
}

sealed class ImageUi {
    data object NoImage : ImageUi()

    data class ImageId(
        val image: Int,
    ) : ImageUi()

    data class ImageComplex(
        val imageSource: ImageSource,
    ) : ImageUi()

    data class ImageContent(
        val uri: Uri,
    ) : ImageUi()

    data class ImageRemote(
        val url: String,
    ) : ImageUi()

    companion object {
        /**
         * Both checks use data-class equality, so an item only counts as the same when every field
         * matches; for example, an ImageRemote whose url changes is treated as one removal plus
         * one insertion.
         */
        val DIFF_CALLBACK: DiffUtil.ItemCallback<ImageUi> =
            object : DiffUtil.ItemCallback<ImageUi>() {
                override fun areItemsTheSame(oldItem: ImageUi, newItem: ImageUi): Boolean =
                    oldItem == newItem

                override fun areContentsTheSame(oldItem: ImageUi, newItem: ImageUi): Boolean =
                    oldItem == newItem
            }
    }
}

fun String?.toTextUi(): TextUi = if (this.isNullOrEmpty()) TextUi.NoText else TextUi.Text(this)

fun Int.toTextUi(): TextUi = TextUi.TextId(this)

fun String?.toImageLocalUi(): ImageUi =
    if (this.isNullOrEmpty()) {
        ImageUi.NoImage
    } else {
        ImageUi.ImageComplex(ImageSource.Local(localPath = this))
    }

fun Uri.toImageUi(): ImageUi = ImageUi.ImageContent(this)
