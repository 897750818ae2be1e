/*
 * Shows avatar packs in a RecyclerView as two row kinds, in-progress and finished, each with its
 * own view binding. getItemViewType maps a PackUi subtype to a HolderType number,
 * onCreateViewHolder turns that number back into the matching holder, and onBindViewHolder casts
 * the item to the subtype that holder expects. Both holders pass row taps to the constructor
 * callback with the pack id.
 */
package org.cyridex.aiart.app.view.avatars.adapter

import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.ListItemAvatarsPackInProgressBinding
import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.ListItemAvatarsPackSuccessBinding

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import org.cyridex.aiart.app.view.avatars.PackUi
import org.cyridex.aiart.app.view.util.extensions.views.loadWithoutAutoShowing

class AvatarPacksAdapter(
    private val onItemPackClick: (id: Long) -> Unit
) : ListAdapter<PackUi, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PackUi>() {
            // Two items count as the same whenever they share a subtype, ignoring id, so DiffUtil
            // matches any in-progress row with any other in-progress row and leaves
            // areContentsTheSame to decide whether to rebind.
            override fun areItemsTheSame(oldItem: PackUi, newItem: PackUi): Boolean =
                (oldItem is PackUi.InProgress && newItem is PackUi.InProgress)
                    || (oldItem is PackUi.Success && newItem is PackUi.Success)

            override fun areContentsTheSame(oldItem: PackUi, newItem: PackUi): Boolean {
                return when {
                    oldItem is PackUi.InProgress && newItem is PackUi.InProgress -> {
                        // In-progress rows rebind when either the id or the time text changes;
                        // finished rows compare only the id.
                        oldItem.id == newItem.id && oldItem.time == newItem.time
                    }
                    oldItem is PackUi.Success && newItem is PackUi.Success -> {
                        oldItem.id == newItem.id
                    }
                    else -> false
                }
            }
        }
    }

    enum class HolderType(val value: Int) {
        PACK_IN_PROGRESS(0),
        PACK_SUCCESS(1);

        companion object {
            /**
             * Throws NoSuchElementException for a number not listed here, so view types must come
             * from getItemViewType.
             */
            fun valueOf(value: Int): HolderType {
                return values().first { it.value == value }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        val item: PackUi = getItem(position)
        return when (item) {
            is PackUi.InProgress -> HolderType.PACK_IN_PROGRESS.value
            is PackUi.Success -> HolderType.PACK_SUCCESS.value
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder chose the holder from this position's type;
        // any other holder class is ignored.
        when (holder) {
            is PackInProgressViewHolder -> holder.bind(getItem(position) as PackUi.InProgress)
            is PackSuccessViewHolder -> holder.bind(getItem(position) as PackUi.Success)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Each view type gets its own binding, inflated without attaching so RecyclerView can add
        // the row itself.
        return when (HolderType.valueOf(viewType)) {
            HolderType.PACK_IN_PROGRESS -> {
                PackInProgressViewHolder(
                    ListItemAvatarsPackInProgressBinding.inflate(inflater, parent, false),
                    onItemPackClick
                )
            }
            HolderType.PACK_SUCCESS -> {
                PackSuccessViewHolder(
                    ListItemAvatarsPackSuccessBinding.inflate(inflater, parent, false),
                    onItemPackClick
                )
            }
        }
    }

    class PackInProgressViewHolder(
        private val binding: ListItemAvatarsPackInProgressBinding,
        private val onItemPackClick: (id: Long) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: PackUi.InProgress) {
            binding.tvPackName.text = item.name
            binding.tvTime.text = item.time
            // A new listener is set on every bind so a recycled row reports the id of its current
            // item.
            binding.root.setOnClickListener {
                onItemPackClick.invoke(item.id)
            }
        }
    }

    class PackSuccessViewHolder(
        private val binding: ListItemAvatarsPackSuccessBinding,
        private val onItemPackClick: (id: Long) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: PackUi.Success) {
            binding.tvPackName.text = item.name
            binding.tvCountAvatars.text = item.countAvatars

            // Expects at least four avatar entries; a shorter collection throws an out-of-bounds
            // exception here.
            binding.image1.loadWithoutAutoShowing(item.avatars[0])
            binding.image2.loadWithoutAutoShowing(item.avatars[1])
            binding.image3.loadWithoutAutoShowing(item.avatars[2])
            binding.image4.loadWithoutAutoShowing(item.avatars[3])

            binding.root.setOnClickListener {
                onItemPackClick.invoke(item.id)
            }
        }
    }
}
