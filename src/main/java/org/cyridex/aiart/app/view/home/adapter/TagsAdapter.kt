/*
 * Shows TagUi items as selectable rows in a RecyclerView, with one inflated binding per holder.
 * Each bind writes the tag's name and selected state, and a click reports the row's adapter
 * position to the caller.
 */
package org.cyridex.aiart.app.view.home.adapter

import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.ListItemTagBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.cyridex.aiart.app.view.home.TagUi

class TagsAdapter(
    private val onItemClick: (position: Int) -> Unit,
) : ListAdapter<TagUi, TagsAdapter.TagViewHolder>(DIFF) {

    companion object {
        /**
         * Rows are matched by id, and only the selected flag is compared as content. If tag id 3
         * keeps its id and selected value but gets a new name, the row is not rebound.
         */
        private val DIFF = object : DiffUtil.ItemCallback<TagUi>() {
            override fun areItemsTheSame(oldItem: TagUi, newItem: TagUi): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: TagUi, newItem: TagUi): Boolean =
                oldItem.selected == newItem.selected
        }
    }

    class TagViewHolder(
        private val binding: ListItemTagBinding,
        private val onItemClick: (position: Int) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: TagUi) {
            with(binding) {
                root.text = item.name
                // This is written on every bind, true or false, so a recycled view does not keep
                // another tag's selected state.
                root.isSelected = item.selected

                // The position is read at click time, so the reported value follows moves in the
                // list.
                root.setOnClickListener { onItemClick(absoluteAdapterPosition) }
            }
        }
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) =
        holder.bind(getItem(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        return TagViewHolder(
            binding = ListItemTagBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ),
            onItemClick = onItemClick
        )
    }
}
