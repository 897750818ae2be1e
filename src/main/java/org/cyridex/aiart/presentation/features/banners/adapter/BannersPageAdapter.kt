/*
 * Shows a list of banner pages in a RecyclerView, where each page class gets its own view type,
 * layout and view holder. getItemViewType maps an item to a HolderType number, onCreateViewHolder
 * turns that number back into a holder, and onBindViewHolder hands the item to the matching
 * holder. List updates are diffed by page class and by each item's page field.
 */
package org.cyridex.aiart.presentation.features.banners.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.cyridex.aiart.presentation.features.banners.adapter.pages.IBannerPageEntry
import org.cyridex.aiart.presentation.features.banners.adapter.pages.banner.page046.BannerPage046
import org.cyridex.aiart.presentation.features.banners.adapter.pages.banner.page046.BannerPage046ViewHolder
import org.cyridex.aiart.presentation.features.banners.adapter.pages.banner.page057.BannerPage057
import org.cyridex.aiart.presentation.features.banners.adapter.pages.banner.page057.BannerPage057ViewHolder
import org.cyridex.aiart.presentation.features.banners.databinding.ListItemBanner046Binding
import org.cyridex.aiart.presentation.features.banners.databinding.ListItemBanner057Binding

class BannersPageAdapter :
    ListAdapter<IBannerPageEntry, RecyclerView.ViewHolder>(DIFF_UTIL) {

    /**
     * Each of the two page classes maps to a fixed type number, and onCreateViewHolder accepts
     * only the numbers listed in HolderType.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is BannerPage046 -> HolderType.BANNER_046.value
            is BannerPage057 -> HolderType.BANNER_057.value
            else -> super.getItemViewType(position)
        }
    }

    /**
     * The cast holds because a holder is created for its item's class by view type; holders of any
     * other class are left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BannerPage046ViewHolder -> holder.bind(getItem(position) as BannerPage046)
            is BannerPage057ViewHolder -> holder.bind(getItem(position) as BannerPage057)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // This calls the companion lookup by number, not the enum's name-based valueOf; the when
        // needs no else branch because it covers both entries.
        return when (HolderType.valueOf(viewType)) {
            HolderType.BANNER_046 ->
                BannerPage046ViewHolder(ListItemBanner046Binding.inflate(inflater, parent, false).root)
            HolderType.BANNER_057 ->
                BannerPage057ViewHolder(ListItemBanner057Binding.inflate(inflater, parent, false).root)
        }
    }

    /**
     * Type numbers must stay distinct, since the lookup returns the first entry whose number
     * matches.
     */
    enum class HolderType(val value: Int) {
        BANNER_046(value = 10046),
        BANNER_057(value = 10057);

        companion object {
            fun valueOf(value: Int): HolderType {
                return entries.first { it.value == value }
            }
        }
    }

    companion object {
        private val DIFF_UTIL = object : DiffUtil.ItemCallback<IBannerPageEntry>() {
            // For two items of the same page class the payload is a Boolean telling whether page
            // changed; any other pair gets the default payload.
            override fun getChangePayload(oldItem: IBannerPageEntry, newItem: IBannerPageEntry): Any? {
                return when {
                    oldItem is BannerPage046 && newItem is BannerPage046 -> oldItem.page != newItem.page
                    oldItem is BannerPage057 && newItem is BannerPage057 -> oldItem.page != newItem.page
                    else -> super.getChangePayload(oldItem, newItem)
                }
            }

            // Any two items of the same page class count as the same item, so only one item per
            // class is told apart; items of different classes never match.
            override fun areItemsTheSame(
                oldItem: IBannerPageEntry,
                newItem: IBannerPageEntry,
            ): Boolean = when {
                oldItem is BannerPage046 && newItem is BannerPage046 -> true
                oldItem is BannerPage057 && newItem is BannerPage057 -> true
                else -> false
            }

            // Contents match only when both items share a page class and their page fields are
            // equal.
            override fun areContentsTheSame(
                oldItem: IBannerPageEntry,
                newItem: IBannerPageEntry,
            ): Boolean = when {
                oldItem is BannerPage046 && newItem is BannerPage046 -> oldItem.page == newItem.page
                oldItem is BannerPage057 && newItem is BannerPage057 -> oldItem.page == newItem.page
                else -> false
            }

        }
    }


}
