/*
 * Shows prompt images in a RecyclerView like the category adapter, but with its own row layout and
 * a tap callback whose category id is always null. Lists are compared through DIFF_CALLBACK, each
 * holder inflates its row binding once, and onBindViewHolder passes the item at the position to
 * bind, which loads the image and sets the listener.
 */
package org.cyridex.aiart.app.view.inspire.adapter

import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.ItemInspireFavoritesPromptPageBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.cyridex.aiart.app.view.inspire.PromptUi
import org.cyridex.aiart.app.view.util.extensions.views.loadWithoutAutoShowing

class FavoritesPromptsAdapter(
    private val onItemPromptClick: (id: Long, categoryId: String?) -> Unit,
) : ListAdapter<PromptUi, FavoritesPromptsAdapter.ImageViewHolder>(DIFF_CALLBACK) {

    inner class ImageViewHolder(
        private val binding: ItemInspireFavoritesPromptPageBinding,
        private val onItemPromptClick: (id: Long, categoryId: String?) -> Unit,
    ) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: PromptUi) = with(binding) {
            image.loadWithoutAutoShowing(item.image)

            // Null is passed even when item.categoryId is set, and the listener is reset on each
            // bind so a recycled holder reports its current item.
            root.setOnClickListener { _ -> onItemPromptClick(item.id, null) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        return ImageViewHolder(
            binding = ItemInspireFavoritesPromptPageBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ),
            onItemPromptClick = onItemPromptClick,
        )
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PromptUi>() {
            override fun areItemsTheSame(
                oldItem: PromptUi,
                newItem: PromptUi,
            ): Boolean {
                // Rows are matched by id only, so equal ids with changed fields are rebound in
                // place.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: PromptUi,
                newItem: PromptUi,
            ): Boolean {
                // Uses PromptUi's equals, and a false result rebinds the row.
                return oldItem == newItem
            }
        }
    }
}
