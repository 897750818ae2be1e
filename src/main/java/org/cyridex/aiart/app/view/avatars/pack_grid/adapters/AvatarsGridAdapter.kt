/*
 * Shows AvatarUi items in a RecyclerView, diffing submitted lists with DIFF_CALLBACK and
 * cross-fading each item's image into a ListItemPackGridBinding row. A row click sends the item
 * and the holder's current position to the constructor's onItemClick.
 */
package org.cyridex.aiart.app.view.avatars.pack_grid.adapters

import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.ListItemPackGridBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.cyridex.aiart.app.view.avatars.pack_grid.AvatarUi
import org.cyridex.aiart.app.view.util.extensions.views.ImageRequest
import org.cyridex.aiart.app.view.util.extensions.views.loadWithoutAutoShowing

class AvatarsGridAdapter(
    private val onItemClick: (item: AvatarUi, position: Int) -> Unit,
) : ListAdapter<AvatarUi, AvatarsGridAdapter.PackGridItemViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: PackGridItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackGridItemViewHolder {
        // Every holder shares the one onItemClick lambda; attachToRoot is false so RecyclerView
        // attaches the row itself.
        return PackGridItemViewHolder(
            binding = ListItemPackGridBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ),
            onItemClick = onItemClick,
        )
    }

    inner class PackGridItemViewHolder(
        private val binding: ListItemPackGridBinding,
        private val onItemClick: (item: AvatarUi, position: Int) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: AvatarUi) {
            binding.image.loadWithoutAutoShowing(item.image) {
                transition(ImageRequest.Transition.CROSS_FADE)
            }
            // Reset on each bind so the click sees the item now shown; the position is read at
            // click time and can be NO_POSITION (-1) once the holder is removed.
            binding.root.setOnClickListener {
                onItemClick.invoke(item, absoluteAdapterPosition)
            }
        }
    }

    companion object {
        /**
         * Items match only when fully equal, so an edited item diffs as a removal plus an
         * insertion, not an in-place change.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AvatarUi>() {
            override fun areItemsTheSame(
                oldItem: AvatarUi,
                newItem: AvatarUi,
            ): Boolean = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: AvatarUi,
                newItem: AvatarUi,
            ): Boolean = oldItem == newItem
        }
    }
}
