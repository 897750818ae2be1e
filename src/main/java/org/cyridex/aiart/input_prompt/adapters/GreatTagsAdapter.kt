/*
 * Shows GreatTagUi items as rows titled with each item's text, and passes the tapped row's item to
 * the constructor callback. ListAdapter runs DIFF on each submitted list. Rows it reports as new
 * or changed go through onBindViewHolder, which hands the item to the view holder.
 */
package org.cyridex.aiart.input_prompt.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.cyridex.aiart.input_prompt.GreatTagUi
import org.cyridex.aiart.input_prompt.databinding.ListItemGreatTagBinding
import org.cyridex.aiart.presentation.uikit.util.extensions.views.setText

class GreatTagsAdapter(
    private val onItemClick: (GreatTagUi) -> Unit,
) : ListAdapter<GreatTagUi, GreatTagsAdapter.GreatTagsViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GreatTagsAdapter.GreatTagsViewHolder {
        val binding = ListItemGreatTagBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GreatTagsViewHolder(binding, onItemClick)
    }

    override fun onBindViewHolder(holder: GreatTagsViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    class GreatTagsViewHolder(
        private val binding: ListItemGreatTagBinding,
        private val onItemClick: (GreatTagUi) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * A new click listener is set on every bind, so a recycled row reports the item it now
         * shows, not the one it showed before.
         */
        fun bind(item: GreatTagUi) = with(binding) {
            tvTitle.setText(item.text)
            binding.root.setOnClickListener { onItemClick(item) }
        }
    }

    companion object {
        private val DIFF: DiffUtil.ItemCallback<GreatTagUi> = object : DiffUtil.ItemCallback<GreatTagUi>() {

            // Both checks compare only text. Two items with equal text therefore count as the
            // same, unchanged row and are not rebound.
            override fun areItemsTheSame(oldItem: GreatTagUi, newItem: GreatTagUi): Boolean {
                return oldItem.text == newItem.text
            }

            override fun areContentsTheSame(oldItem: GreatTagUi, newItem: GreatTagUi): Boolean {
                return oldItem.text == newItem.text
            }
        }
    }
}
