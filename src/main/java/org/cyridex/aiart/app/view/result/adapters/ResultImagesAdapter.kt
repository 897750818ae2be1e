/*
 * Shows generated images in a RecyclerView list, diffed by DIFF_CALLBACK so that only changed rows
 * are rebound. Each row loads its image, sets the like selection and the watermark visibility, and
 * reports its position to onItemClick when the like icon is tapped.
 */
package org.cyridex.aiart.app.view.result.adapters

import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.ItemResultGenerationBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import org.cyridex.aiart.app.view.result.GeneratedImageUi
import org.cyridex.aiart.app.view.util.extensions.views.loadWithoutAutoShowing

internal class ResultImagesAdapter(
    private val onItemClick: (Int) -> Unit,
) : androidx.recyclerview.widget.ListAdapter<GeneratedImageUi, ResultImagesAdapter.ImageViewHolder>(DIFF_CALLBACK) {

    companion object {

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<GeneratedImageUi>() {
            // A row counts as the same item only if both name and imageUi match, so a new imageUi
            // is treated as a different item, not a change.
            override fun areItemsTheSame(oldItem: GeneratedImageUi, newItem: GeneratedImageUi): Boolean =
                oldItem.name == newItem.name && oldItem.imageUi == newItem.imageUi

            // imageUi is left out because matching items already have equal imageUi.
            override fun areContentsTheSame(oldItem: GeneratedImageUi, newItem: GeneratedImageUi): Boolean =
                oldItem.name == newItem.name &&
                        oldItem.isLike == newItem.isLike &&
                        oldItem.isVisibleWatermark == newItem.isVisibleWatermark

            // The payload is a Boolean. The payload overload of onBindViewHolder is not
            // overridden, so RecyclerView falls back to a full bind either way.
            override fun getChangePayload(oldItem: GeneratedImageUi, newItem: GeneratedImageUi): Any {
                val likeChanged = oldItem.isLike != newItem.isLike
                val watermarkChanged = oldItem.isVisibleWatermark != newItem.isVisibleWatermark
                return likeChanged || watermarkChanged
            }
        }
    }

    // region ROUTINE -----------------------------------------------------------------------------

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val itemBinding =
            ItemResultGenerationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ImageViewHolder(itemBinding, onItemClick)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    // endregion

    // region CELL --------------------------------------------------------------------------------

    inner class ImageViewHolder(
        private val binding: ItemResultGenerationBinding,
        private val onItemClick: (Int) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: GeneratedImageUi) = with(binding) {
            image.loadWithoutAutoShowing(item.imageUi) { }
            ivLike.isSelected = item.isLike
            ivWatermark.isVisible = item.isVisibleWatermark

            // The listener is set again on every bind. Because the position is read at click time,
            // it stays correct after the row moves.
            ivLike.setOnClickListener(::onLikeClick)
        }

        private fun onLikeClick(view: View) {
            // While the row is being removed, absoluteAdapterPosition can be NO_POSITION (-1), and
            // that value is passed on as it is.
            onItemClick.invoke(absoluteAdapterPosition)
        }
    }

    // endregion
}
