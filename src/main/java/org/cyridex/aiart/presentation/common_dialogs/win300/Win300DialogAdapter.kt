/*
 * Shows a list of text lines in a RecyclerView, one row per CharSequence. ListAdapter compares
 * each submitted list with the previous one using DIFF. onCreateViewHolder inflates a row binding,
 * and onBindViewHolder puts the item at that position into the row's title view.
 */
package org.cyridex.aiart.presentation.common_dialogs.win300

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.cyridex.aiart.presentation.common_dialogs.databinding.ListItemWin300DescBinding

class Win300DialogAdapter : ListAdapter<CharSequence, Win300DialogAdapter.Win300DescViewHolder>(DIFF) {

    override fun onBindViewHolder(holder: Win300DescViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Win300DescViewHolder {
        return Win300DescViewHolder(ListItemWin300DescBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    class Win300DescViewHolder(private val binding: ListItemWin300DescBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: CharSequence) {
            binding.tvTitle.text = item
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<CharSequence>() {
            // Items have no id of their own, so equal text counts as the same item. A row whose
            // text changes is treated as removed and inserted, not as changed in place.
            override fun areItemsTheSame(oldItem: CharSequence, newItem: CharSequence): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: CharSequence, newItem: CharSequence): Boolean {
                return oldItem == newItem
            }
        }
    }
}
