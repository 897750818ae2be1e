/*
 * Shows a list of AvatarUi items in a RecyclerView, inflating one page layout per item and loading
 * each item's image with a cross-fade. A click reports both the item and its current adapter
 * position to the callback given to the constructor. ListAdapter compares each newly submitted
 * list against the previous one using DIFF_CALLBACK, then rebinds only the holders whose items
 * changed.
 */
package org.cyridex.aiart.app.view.avatars.pack_pager.adapters

import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.ListItemPackPageBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.cyridex.aiart.app.view.avatars.pack_pager.AvatarUi
import org.cyridex.aiart.app.view.util.extensions.views.ImageRequest
import org.cyridex.aiart.app.view.util.extensions.views.loadWithoutAutoShowing

class AvatarsPagerAdapter(
    private val onItemClick: (item: AvatarUi, position: Int) -> Unit,
) : ListAdapter<AvatarUi, AvatarsPagerAdapter.PackGridItemViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(
        holder: PackGridItemViewHolder,
        position: Int,
    ) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): PackGridItemViewHolder {
        val binding = ListItemPackPageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return PackGridItemViewHolder(
            binding = binding,
            onItemClick = onItemClick,
        )
    }

    inner class PackGridItemViewHolder(
        private val binding: ListItemPackPageBinding,
        private val onItemClick: (item: AvatarUi, position: Int) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: AvatarUi) {
            binding.image.loadWithoutAutoShowing(item.image) {
                transition(ImageRequest.Transition.CROSS_FADE)
            }
            // The position is read when the click happens, not when the holder is bound, so it
            // reflects any later moves; it can be RecyclerView.NO_POSITION while the holder is
            // detached.
            binding.root.setOnClickListener { onItemClick(item, absoluteAdapterPosition) }
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AvatarUi>() {
            override fun areItemsTheSame(
                oldItem: AvatarUi,
                newItem: AvatarUi,
            ): Boolean {
                // Identity uses full equality, so an item whose data changes is seen as removed
                // and reinserted rather than updated in place.
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: AvatarUi,
                newItem: AvatarUi,
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
