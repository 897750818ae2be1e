/*
 * Shows a list of tags as single views whose text and selected state come from TagUi items. The
 * ListAdapter diffs lists with DIFF, matching tags by id and rebinding only when the selected flag
 * changes. A tap reports the row's adapter position, not the tag's id, to the callback passed in.
 */
package org.cyridex.aiart.app.view.generate.adapter

import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.ListItemTagBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.cyridex.aiart.app.view.generate.TagUi

class TagsAdapter(
    private val onItemClick: (position: Int) -> Unit,
) : ListAdapter<TagUi, TagsAdapter.TagViewHolder>(DIFF) {

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        return TagViewHolder(
            binding = ListItemTagBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            onItemClick = onItemClick
        )
    }

    class TagViewHolder(
        private val binding: ListItemTagBinding,
        private val onItemClick: (position: Int) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: TagUi) = with(binding) {
            root.text = item.name
            // Setting isSelected on the root changes its drawable state, which is how selection
            // shows on screen.
            root.isSelected = item.selected
            // The position is read when the click happens, so it reflects where the holder sits
            // then; RecyclerView returns NO_POSITION (-1) if the holder is no longer tied to an
            // adapter position.
            root.setOnClickListener {
                onItemClick(absoluteAdapterPosition)
            }
        }
    }

    companion object {

        private val DIFF = object : DiffUtil.ItemCallback<TagUi>() {

            override fun areItemsTheSame(
                oldItem: TagUi,
                newItem: TagUi
            ): Boolean = oldItem.id == newItem.id

            // A change in name alone, with the same id and the same selected flag, does not cause
            // a rebind.
            override fun areContentsTheSame(
                oldItem: TagUi,
                newItem: TagUi
            ): Boolean = oldItem.selected == newItem.selected

        }

    }

}
