/*
 * Shows a list of conditions, one row per ConditionUi, with an icon and a text. ListAdapter diffs
 * each submitted list against the previous one using DIFF_CALLBACK. onCreateViewHolder inflates a
 * row binding for each holder, and onBindViewHolder binds the item at that position into it.
 */
package org.cyridex.aiart.app.view.avatars.step1photos.adapters

import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.ListItemAvatarsStep1ConditionBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.cyridex.aiart.app.view.avatars.step1photos.ConditionUi

class ConditionsAdapter :
    ListAdapter<ConditionUi, ConditionsAdapter.PromptFullViewHolder>(DIFF_CALLBACK) {

    inner class PromptFullViewHolder(
        private val binding: ListItemAvatarsStep1ConditionBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ConditionUi) = with(binding) {
            icon.setImageResource(item.iconResId)
            text.setText(item.text)
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ConditionUi>() {
            // Items match only when they are fully equal, so a changed field is shown as a removal
            // plus an insertion rather than an in-place update.
            override fun areItemsTheSame(oldItem: ConditionUi, newItem: ConditionUi) = oldItem == newItem

            override fun areContentsTheSame(oldItem: ConditionUi, newItem: ConditionUi) = oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromptFullViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself, while passing parent
        // still gives the row its layout params.
        val binding = ListItemAvatarsStep1ConditionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PromptFullViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PromptFullViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }
}
