/*
 * Shows tag packs as cards with a title, a cover image and a selected mark, and passes the tapped
 * pack's id to the constructor callback. For each submitted list, DIFF decides per item whether to
 * rebind fully or to send a Bundle payload. The three-argument onBindViewHolder applies that
 * payload to the selected mark only, and otherwise falls back to the full bind.
 * TagPacksItemDecoration pads the two ends of the list that the host attaches it to.
 */
package org.cyridex.aiart.input_prompt.adapters

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt
import org.cyridex.aiart.input_prompt.R
import org.cyridex.aiart.input_prompt.TagPackUi
import org.cyridex.aiart.input_prompt.databinding.ListItemTagPackBinding
import org.cyridex.aiart.presentation.uikit.util.ImageUi
import org.cyridex.aiart.presentation.uikit.util.extensions.views.loadImageUi
import org.cyridex.aiart.presentation.uikit.util.extensions.views.setText
import org.cyridex.aiart.presentation.uikit.widget.LoadEffectDrawable

class TagPacksAdapter(
    private val onItemClick: (String) -> Unit,
) : ListAdapter<TagPackUi, TagPacksAdapter.TagPacksViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagPacksAdapter.TagPacksViewHolder {
        val binding = ListItemTagPackBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TagPacksViewHolder(binding, onItemClick)
    }

    override fun onBindViewHolder(holder: TagPacksViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    /**
     * Only the first payload is read, and it must be a Bundle as built by getChangePayload; keys
     * other than PAYLOAD_SELECTED are ignored. With no payload, the super call leads to the
     * two-argument onBindViewHolder for a full bind.
     */
    override fun onBindViewHolder(holder: TagPacksViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            val bundle = payloads[0] as Bundle
            for (key in bundle.keySet()) {
                when (key) {
                    PAYLOAD_SELECTED -> holder.bindSelectedState(bundle.getBoolean(key))
                }
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    class TagPacksViewHolder(
        private val binding: ListItemTagPackBinding,
        private val onItemClick: (String) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: TagPackUi) = with(binding) {
            tvTitle.setText(item.text)

            bindImageState(item.image)
            bindSelectedState(item.selected)

            // Only the pack's id leaves the adapter, not the whole TagPackUi.
            tagPackCard.setOnClickListener { onItemClick(item.id) }
        }

        internal fun bindSelectedState(isSelected: Boolean) {
            binding.ivSelected.isVisible = isSelected
        }

        private fun bindImageState(image: ImageUi) = with(binding) {
            // While the cover loads, a LoadEffectDrawable built from the row's context fills the
            // image view.
            ivCover.loadImageUi(image) {
                placeholderDrawable(
                    LoadEffectDrawable(root.context),
                )
            }
        }
    }

    // Adds the start margin before the first item and the end margin after the last one.
    class TagPacksItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

        private val startMargin = context.resources.getDimension(R.dimen.default_margin).roundToInt()
        private val endMargin = context.resources.getDimension(R.dimen.default_second_margin).roundToInt()

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val itemPosition = parent.getChildAdapterPosition(view)
            // Holds the last index, not the count: with 5 items it is 4, so the card at position 4
            // gets the end margin. With one item, position 0 matches the first branch and when
            // stops there, so only the left margin is set.
            val itemCount = parent.layoutManager!!.itemCount - 1

            when (itemPosition) {
                0 -> outRect.left = startMargin
                itemCount -> outRect.right = endMargin
            }
        }
    }

    companion object {
        private const val PAYLOAD_SELECTED = "payload_selected"

        private val DIFF: DiffUtil.ItemCallback<TagPackUi> = object : DiffUtil.ItemCallback<TagPackUi>() {

            // Both the id and the image take part in identity. A pack whose image changed is
            // treated as a different item and gets a full bind instead of a payload update.
            override fun areItemsTheSame(oldItem: TagPackUi, newItem: TagPackUi): Boolean {
                return oldItem.id == newItem.id &&
                    oldItem.image == newItem.image
            }

            override fun areContentsTheSame(oldItem: TagPackUi, newItem: TagPackUi): Boolean {
                return oldItem == newItem
            }

            // Returns a Bundle only when selected flipped; for example, false to true gives
            // PAYLOAD_SELECTED = true. An empty Bundle becomes null, which makes RecyclerView do a
            // full bind.
            override fun getChangePayload(oldItem: TagPackUi, newItem: TagPackUi): Any? {
                return Bundle().apply {
                    if (oldItem.selected != newItem.selected) {
                        putBoolean(PAYLOAD_SELECTED, newItem.selected)
                    }
                }.takeIf { it.size() != 0 }
            }
        }
    }
}
