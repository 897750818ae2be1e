/*
 * Displays a list of PromptFullUi entries as rows inflated from ItemInspireItemFullPromptBinding,
 * filling each row with the entry's image, style, prompt and chance. The click callback given at
 * construction is handed to every view holder. It fires when a row's copy icon is tapped and
 * receives that row's id and prompt text. Lists are submitted through ListAdapter and diffed by
 * DIFF_CALLBACK, which matches rows by id and then compares their fields.
 */
package org.cyridex.aiart.app.view.inspire.item.adapters

import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.ItemInspireItemFullPromptBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.cyridex.aiart.app.view.inspire.item.PromptFullUi
import org.cyridex.aiart.app.view.util.extensions.views.ImageRequest
import org.cyridex.aiart.app.view.util.extensions.views.loadWithoutAutoShowing

class PromptsFullAdapter(
    private val onItemClick: (id: Long, prompt: String) -> Unit,
) : ListAdapter<PromptFullUi, PromptsFullAdapter.PromptFullViewHolder>(DIFF_CALLBACK) {


    inner class PromptFullViewHolder(
        private val binding: ItemInspireItemFullPromptBinding,
        private val onItemClick: (id: Long, prompt: String) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * This runs on every bind, including when a recycled holder is rebound, so each view is
         * overwritten rather than cleared.
         */
        fun bind(promptWrapper: PromptFullUi) {
            with(binding) {
                image.loadWithoutAutoShowing(promptWrapper.image) {
                    transition(ImageRequest.Transition.CROSS_FADE)
                }
                tvStyleValue.text = promptWrapper.style
                tvPromptValue.text = promptWrapper.prompt
                tvChanceValue.text = promptWrapper.chance

                // The listener is replaced on each bind and captures this promptWrapper, so a
                // recycled row reports the entry it shows now.
                ivPromptCopy.setOnClickListener {
                    onItemClick(promptWrapper.id, promptWrapper.prompt)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: PromptFullViewHolder, position: Int) {
        val promptWrapper = getItem(position)
        holder.bind(promptWrapper)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromptFullViewHolder {
        val binding = ItemInspireItemFullPromptBinding.inflate(
            LayoutInflater.from(parent.context), parent, false,
        )

        return PromptFullViewHolder(binding, onItemClick)
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PromptFullUi>() {

            override fun areItemsTheSame(
                oldItem: PromptFullUi,
                newItem: PromptFullUi,
            ): Boolean {
                // Identity is the id alone, so an entry whose text changes but keeps its id is
                // treated as the same row updated in place.
                return oldItem.id == newItem.id
            }

            // Content equality compares every shown field, so a changed prompt, style, chance or
            // image under the same id counts as changed.
            override fun areContentsTheSame(
                oldItem: PromptFullUi,
                newItem: PromptFullUi,
            ): Boolean {
                return oldItem.id == newItem.id &&
                    oldItem.prompt == newItem.prompt &&
                    oldItem.style == newItem.style &&
                    oldItem.chance == newItem.chance &&
                    oldItem.image == newItem.image
            }

            override fun getChangePayload(
                oldItem: PromptFullUi,
                newItem: PromptFullUi,
            ): Any? {
                // The payload is a Boolean and never null: it is true when the prompt text
                // differs, and a style-only change gives false.
                return oldItem.prompt != newItem.prompt
            }
        }
    }
}
