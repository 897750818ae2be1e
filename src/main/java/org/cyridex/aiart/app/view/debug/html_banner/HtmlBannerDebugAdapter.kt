/*
 * Displays a debug list of HTML banners in which header rows start groups of selectable banner
 * items or precache status rows. Each row type maps to its own view type constant, layout binding
 * and view holder, and onBindViewHolder casts the holder according to that mapping. Header and
 * item rows pass user taps out through the two constructor callbacks, while precache rows only
 * display data. Each group's last row hides its divider, which is worked out from the row's
 * neighbour in the current list.
 */
package org.cyridex.aiart.app.view.debug.html_banner

import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.ItemHtmlBannerDebugHeaderBinding
import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.ItemHtmlBannerDebugItemBinding
import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.ItemHtmlBannerDebugItemPrecacheBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter for the HTML banner debug list
 *
 * @param onItemClicked Callback that returns clicked item in the list
 * @param onOpenBannerClicked Callback that returns type of the opened banner
 */
class HtmlBannerDebugAdapter(
    private val onItemClicked: (HtmlDebugItemUi.Item) -> Unit,
    private val onOpenBannerClicked: (HtmlDebugItemType) -> Unit
) : ListAdapter<HtmlDebugItemUi, RecyclerView.ViewHolder>(diff) {

    /**
     * The three view type constants link getItemViewType, onCreateViewHolder and the casts in
     * onBindViewHolder, so each row kind must keep the same constant in all three.
     */
    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_ITEM = 1
        private const val VIEW_TYPE_ITEM_PRECACHED = 2

        /**
         * Any two rows of the same kind count as the same row, so DiffUtil uses areContentsTheSame
         * to decide whether that row needs rebinding.
         */
        private val diff = object : DiffUtil.ItemCallback<HtmlDebugItemUi>() {
            override fun areItemsTheSame(
                oldItem: HtmlDebugItemUi,
                newItem: HtmlDebugItemUi
            ): Boolean {
                return (oldItem is HtmlDebugItemUi.Item && newItem is HtmlDebugItemUi.Item) ||
                        (oldItem is HtmlDebugItemUi.Header && newItem is HtmlDebugItemUi.Header) ||
                        (oldItem is HtmlDebugItemUi.PrecacheItem && newItem is HtmlDebugItemUi.PrecacheItem)
            }

            override fun areContentsTheSame(
                oldItem: HtmlDebugItemUi,
                newItem: HtmlDebugItemUi
            ): Boolean {
                // Uses equals, so for data classes a change in any property, such as selected,
                // triggers a rebind.
                return oldItem == newItem
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // This when has no else branch, so each new HtmlDebugItemUi subtype needs its own branch
        // and view type here.
        return when (getItem(position)) {
            is HtmlDebugItemUi.Header -> VIEW_TYPE_HEADER
            is HtmlDebugItemUi.Item -> VIEW_TYPE_ITEM
            is HtmlDebugItemUi.PrecacheItem -> VIEW_TYPE_ITEM_PRECACHED
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Inflates with attachToRoot false because the RecyclerView attaches the holder's view
            // itself.
            VIEW_TYPE_HEADER -> {
                val binding = ItemHtmlBannerDebugHeaderBinding.inflate(
                    inflater,
                    parent, false
                )
                HeaderViewHolder(binding, onOpenBannerClicked)
            }

            VIEW_TYPE_ITEM -> {
                val binding = ItemHtmlBannerDebugItemBinding.inflate(
                    inflater,
                    parent, false
                )
                ItemViewHolder(binding, onItemClicked)
            }

            VIEW_TYPE_ITEM_PRECACHED -> {
                val binding = ItemHtmlBannerDebugItemPrecacheBinding.inflate(
                    inflater,
                    parent,
                    false
                )
                PrecacheItemViewHolder(binding)
            }

            else -> throw IllegalArgumentException("Wrong viewType $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // These casts hold only while getItemViewType and onCreateViewHolder pair each row kind
        // with the matching holder class.
        when (getItem(position)) {
            is HtmlDebugItemUi.Header -> (holder as HeaderViewHolder).bind(getItem(position) as HtmlDebugItemUi.Header)
            is HtmlDebugItemUi.Item -> (holder as ItemViewHolder).bind(
                getItem(position) as HtmlDebugItemUi.Item,
                isLastInGroup(position)
            )

            is HtmlDebugItemUi.PrecacheItem -> (holder as PrecacheItemViewHolder).bind(
                getItem(position) as HtmlDebugItemUi.PrecacheItem,
                isLastInGroup(position)
            )
        }
    }

    /**
     * The itemCount check comes first so that getItem is never called past the end of the list.
     * For example, in [Header, Item, Item, Header, Item], positions 2 and 4 count as last in their
     * group, but position 1 does not.
     */
    private fun isLastInGroup(position: Int) =
        position == itemCount - 1 || getItem(position + 1) is HtmlDebugItemUi.Header

    class HeaderViewHolder(
        private val binding: ItemHtmlBannerDebugHeaderBinding,
        private val onOpenBannerClicked: (HtmlDebugItemType) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: HtmlDebugItemUi.Header) {
            binding.title.setText(item.text)

            // Precache groups get no open button, so onOpenBannerClicked is never called with
            // PRECACHE from this holder.
            binding.open.isVisible = item.type != HtmlDebugItemType.PRECACHE

            binding.open.setOnClickListener {
                onOpenBannerClicked(item.type)
            }
        }
    }

    class ItemViewHolder(
        private val binding: ItemHtmlBannerDebugItemBinding,
        private val onItemClicked: (HtmlDebugItemUi.Item) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: HtmlDebugItemUi.Item, isLastInGroup: Boolean) {
            binding.url.setText(item.url)
            binding.ratio.setText(item.ratio.toString())
            // The radio state comes only from item.selected, so a tap shows as selected only after
            // a list with the updated item is bound.
            binding.radioButton.isChecked = item.selected

            binding.divider.isVisible = !isLastInGroup

            // The listener is set again on each bind, so a recycled holder reports the item it
            // currently shows.
            binding.root.setOnClickListener {
                onItemClicked(item)
            }
        }
    }

    class PrecacheItemViewHolder(
        private val binding: ItemHtmlBannerDebugItemPrecacheBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: HtmlDebugItemUi.PrecacheItem, isLastInGroup: Boolean) {
            binding.url.setText(item.url)
            // Shows the status as a raw flag, such as isPrecached=true. These rows have no click
            // handling.
            binding.status.setText("isPrecached=${item.isPrecached}")

            binding.divider.isVisible = !isLastInGroup
        }
    }
}
