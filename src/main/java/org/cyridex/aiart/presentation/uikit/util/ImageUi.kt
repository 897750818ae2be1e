/*
 * A sealed set of image forms the UI can show, from resource ids and content Uris to local or
 * remote sources. It also provides a DiffUtil callback for list adapters.
 */
package org.cyridex.aiart.presentation.uikit.util

import android.net.Uri
import androidx.recyclerview.widget.DiffUtil
import org.cyridex.aiart.models.ImageSource

sealed class ImageUi {
    data object NoImage : ImageUi()

    data class ImageId(
        val image: Int,
    ) : ImageUi()

    data class ImageIdPreview(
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
         * Each variant holds at most one property. So matching the variant and that property in
         * areItemsTheSame gives the same result as the data-class equality in areContentsTheSame.
         */
        val DIFF_CALLBACK: DiffUtil.ItemCallback<ImageUi> =
            object : DiffUtil.ItemCallback<ImageUi>() {
                override fun areItemsTheSame(
                    oldItem: ImageUi,
                    newItem: ImageUi,
                ): Boolean =
                    when (oldItem) {
                        is NoImage -> newItem is NoImage
                        is ImageComplex -> newItem is ImageComplex && oldItem.imageSource == newItem.imageSource
                        is ImageRemote -> newItem is ImageRemote && oldItem.url == newItem.url
                        is ImageContent -> newItem is ImageContent && oldItem.uri == newItem.uri
                        is ImageId -> newItem is ImageId && oldItem.image == newItem.image
                        is ImageIdPreview -> newItem is ImageIdPreview && oldItem.image == newItem.image
                    }

                override fun areContentsTheSame(
                    oldItem: ImageUi,
                    newItem: ImageUi,
                ): Boolean = oldItem == newItem
            }
    }
}
