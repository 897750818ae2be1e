/*
 * Shows a category's prompt images in a RecyclerView and reports each tap with the prompt's id and
 * category id. Lists are compared through DIFF_CALLBACK, each holder inflates its row binding
 * once, and onBindViewHolder passes the item at the position to bind, which loads the image and
 * sets the tap listener.
 */
package org.cyridex.aiart.app.view.inspire.adapter

import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.ItemInspireCategoryPromptImageBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.cyridex.aiart.app.view.inspire.PromptUi
import org.cyridex.aiart.app.view.util.extensions.views.loadWithoutAutoShowing

class CategoryPromptsAdapter(
    private val onItemPromptClick: (id: Long, categoryId: String) -> Unit,
) : ListAdapter<PromptUi, CategoryPromptsAdapter.ImageViewHolder>(DIFF_CALLBACK) {

    inner class ImageViewHolder(
        private val binding: ItemInspireCategoryPromptImageBinding,
        private val onItemPromptClick: (id: Long, categoryId: String) -> Unit,
    ) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: PromptUi) = with(binding) {
            image.loadWithoutAutoShowing(item.image)

            // The listener is set again on every bind, so a recycled holder reports the item it
            // now shows rather than one it held earlier.
            root.setOnClickListener { _ -> onItemPromptClick(item.id, item.categoryId) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        // attachToRoot is false because RecyclerView adds the row to parent itself.
        return ImageViewHolder(
            binding = ItemInspireCategoryPromptImageBinding.inflate(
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
                // Rows are matched by id alone: an item whose id stays the same but whose other
                // fields change is rebound in place, not removed and reinserted.
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(
                oldItem: PromptUi,
                newItem: PromptUi,
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
