/*
 * Displays subscription pages in a RecyclerView. Each entry is mapped to a numeric view type, and
 * that view type chooses which holder to inflate. Binding then passes the entry to the matching
 * holder. The DiffUtil callback decides which entries match between submitted lists, so only pages
 * that changed are rebound.
 */
package org.cyridex.aiart.app.view.subscription.adapter

import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.ListItemSubscription001Binding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.cyridex.aiart.app.view.subscription.adapter.pages.ISubscriptionPageEntry
import org.cyridex.aiart.app.view.subscription.adapter.pages.banner.page001.SubscriptionPage001Entry
import org.cyridex.aiart.app.view.subscription.adapter.pages.banner.page001.SubscriptionPage001ViewHolder

class SubscriptionPageAdapter : ListAdapter<ISubscriptionPageEntry, RecyclerView.ViewHolder>(DIFF_UTIL) {

    enum class HolderType(val value: Int) {
        /**
         * This value is what getItemViewType returns for SubscriptionPage001Entry, and
         * onCreateViewHolder turns it back into this constant.
         */
        BANNER_001_EMBEDDED(1001);

        /**
         * first throws NoSuchElementException when no constant has the given value, so an unknown
         * view type makes holder creation fail.
         */
        companion object {
            // Maps a RecyclerView view type back to its holder type
            fun valueOf(value: Int): HolderType = values().first { it.value == value }
        }
    }

    companion object {
        private val DIFF_UTIL = object : DiffUtil.ItemCallback<ISubscriptionPageEntry>() {

            override fun areItemsTheSame(
                oldItem: ISubscriptionPageEntry,
                newItem: ISubscriptionPageEntry
            ): Boolean {
                // Any two Subs001 entries count as the same item, so a new page is treated as a
                // change in place rather than a removal and insertion.
                if (oldItem is SubscriptionPage001Entry && newItem is SubscriptionPage001Entry) {
                    return true
                }
                return false
            }

            override fun areContentsTheSame(
                oldItem: ISubscriptionPageEntry,
                newItem: ISubscriptionPageEntry
            ): Boolean {
                // Contents match only when the wrapped pages are equal; the listener is not
                // compared.
                if (oldItem is SubscriptionPage001Entry && newItem is SubscriptionPage001Entry) {
                    return oldItem.page == newItem.page
                }
                return false
            }

            override fun getChangePayload(
                oldItem: ISubscriptionPageEntry,
                newItem: ISubscriptionPageEntry
            ): Any? {
                // DiffUtil calls this only after contents differ, so for two Subs001 entries it
                // returns true; onBindViewHolder here takes no payloads and rebinds fully.
                if (oldItem is SubscriptionPage001Entry && newItem is SubscriptionPage001Entry) {
                    return oldItem.page != newItem.page
                }
                return super.getChangePayload(oldItem, newItem)
            }
        }
    }

    /**
     * Entries of any other type get the default view type 0, which matches no HolderType value.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is SubscriptionPage001Entry -> HolderType.BANNER_001_EMBEDDED.value
            else -> super.getItemViewType(position)
        }
    }

    /**
     * getItemViewType pairs each holder with its entry type, so the cast holds; holders of other
     * types are left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SubscriptionPage001ViewHolder -> holder.bind(getItem(position) as SubscriptionPage001Entry)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // The when is exhaustive over HolderType, so adding a constant requires a branch here.
        return when (HolderType.valueOf(viewType)) {
            HolderType.BANNER_001_EMBEDDED -> {
                // attachToParent is false because RecyclerView attaches the view itself.
                val binding = ListItemSubscription001Binding.inflate(inflater, parent, false)
                SubscriptionPage001ViewHolder(binding.root)
            }
        }
    }
}
