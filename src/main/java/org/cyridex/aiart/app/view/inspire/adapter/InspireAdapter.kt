/*
 * Adapts a vertical list of inspire sections, where each section is either a favorites pager or a
 * category row with a horizontal list, and each holder owns its own nested adapter. The adapter
 * keeps scroll state for each position in InnerStates: the current pager page and the horizontal
 * layout manager state. That state is recorded when holders are recycled and when saveStates scans
 * attached children, then reapplied in onBindViewHolder. Through StatefulAdapter the state leaves
 * as a map of Parcelables under one key, which can come back through the constructor or
 * restoreStates. Prompt clicks pass straight to onItemPromptClick.
 */
package org.cyridex.aiart.app.view.inspire.adapter

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.ItemInspireCategoryPromptRecyclerviewBinding
import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.ItemInspireFavoritesPromptPagerBinding
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayoutMediator
import org.cyridex.aiart.app.view.inspire.InspireItemUi
import org.cyridex.aiart.app.view.support.PageScrollListener
import org.cyridex.aiart.presentation.uikit.util.getDp
import org.cyridex.aiart.app.view.util.extensions.views.setPreviewBothSide
import org.cyridex.aiart.app.view.util.extensions.views.setText
import org.cyridex.aiart.app.view.util.recycler.InnerRecyclerItemDisallowScrollTouchListener
import org.cyridex.aiart.app.view.util.recycler.StatefulAdapter
import org.cyridex.aiart.app.view.util.recycler.decorators.SpaceItemDecoration

class InspireAdapter(
    states: Map<String, Parcelable> = mapOf(),
    private val onItemPromptClick: (id: Long, command: String?) -> Unit,
) : ListAdapter<InspireItemUi, RecyclerView.ViewHolder>(DIFF_CALLBACK),
    StatefulAdapter, View.OnScrollChangeListener {

    /**
     * toMutableMap builds a new map, so later writes never touch the map the caller passed in.
     */
    private val _states: MutableMap<String, Parcelable> = states.toMutableMap()
    /**
     * A missing or differently typed entry starts the adapter with empty inner state.
     */
    private var _innerState: InnerStates = states[KEY_INNER_STATE] as? InnerStates ?: InnerStates()

    enum class HolderType(val value: Int) {
        FAVORITES(0),
        CATEGORY(1);

        companion object {
            /**
             * first throws NoSuchElementException for a view type that matches no entry.
             */
            fun valueOf(value: Int) = values().first { it.value == value }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The returned value must be a HolderType value so that onCreateViewHolder can map it
        // back.
        return when (getItem(position)) {
            is InspireItemUi.FavoritePromptsUi -> HolderType.FAVORITES.value
            is InspireItemUi.CategoryPromptsUi -> HolderType.CATEGORY.value
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FavoritesPromptViewHolder) {
            val data = getItem(position) as InspireItemUi.FavoritePromptsUi
            // Without a saved page for this position, the pager opens at page 0.
            val state = _innerState.pagerState[position] ?: 0
            holder.bind(data, state)
        } else if (holder is CategoryPromptsViewHolder) {
            val data = getItem(position) as InspireItemUi.CategoryPromptsUi
            // Null when nothing was saved for this position; holders are reused across positions,
            // so the state always comes from the map and never from the holder.
            val state = _innerState.galleryState[position]
            holder.bind(data, state)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (HolderType.valueOf(viewType)) {
            HolderType.FAVORITES -> {
                FavoritesPromptViewHolder(
                    binding = ItemInspireFavoritesPromptPagerBinding
                        .inflate(LayoutInflater.from(parent.context), parent, false),
                    onItemPromptClick = onItemPromptClick
                )
            }
            HolderType.CATEGORY -> {
                CategoryPromptsViewHolder(
                    binding = ItemInspireCategoryPromptRecyclerviewBinding
                        .inflate(LayoutInflater.from(parent.context), parent, false),
                    onItemPromptClick = onItemPromptClick
                )
            }
        }
    }

    /**
     * Scroll changes of the outer container are ignored.
     */
    override fun onScrollChange(
        scrollContainer: View,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) = Unit

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // State is keyed by the position the holder shows at recycle time, which is the same key
        // onBindViewHolder reads.
        val holderPosition = holder.absoluteAdapterPosition
        if (holder is FavoritesPromptViewHolder) {
            _innerState.pagerState[holderPosition] = holder.currentPagePosition
        }
        if (holder is CategoryPromptsViewHolder) {
            _innerState.galleryState[holderPosition] = holder.layoutManger.onSaveInstanceState()
        }
        // The same InnerStates object is put back so that _states holds it even when the initial
        // map had no such key.
        _states[KEY_INNER_STATE] = _innerState
        super.onViewRecycled(holder)
    }

    override fun restoreStates(states: Map<String, Parcelable>) {
        // Every saved entry is replaced, and the inner state becomes the object taken from the new
        // map.
        _states.clear()
        _states.putAll(states)
        _innerState = states[KEY_INNER_STATE] as InnerStates
    }

    override fun saveStates(recyclerView: RecyclerView?): Map<String, Parcelable> {
        // With no RecyclerView, only the state collected during recycling is returned.
        recyclerView ?: return _states

        // Attached children are not recycled, so their current page has to be read here; detached
        // holders were stored by onViewRecycled.
        val indexedCategoryPromptsViewHolders = recyclerView.children.mapIndexedNotNull { index, view ->
            val holder = recyclerView.getChildViewHolder(view)
            if (holder is FavoritesPromptViewHolder)
                return@mapIndexedNotNull holder
            return@mapIndexedNotNull null
        }
        indexedCategoryPromptsViewHolders.forEach {
            _innerState.pagerState[it.absoluteAdapterPosition] = it.currentPagePosition
        }

        val categoryPromptsViewHolders = recyclerView.children.mapIndexedNotNull { index, view ->
            val holder = recyclerView.getChildViewHolder(view)
            if (holder is CategoryPromptsViewHolder)
                return@mapIndexedNotNull holder
            return@mapIndexedNotNull null
        }
        categoryPromptsViewHolders.forEach {
            // saveState reads the same layout manager the holder exposes as layoutManger, so this
            // matches what onViewRecycled stores.
            _innerState.galleryState[it.absoluteAdapterPosition] = it.saveState()
        }

        _states[KEY_INNER_STATE] = _innerState

        // The caller gets the adapter's own map, not a copy.
        return _states
    }

    class FavoritesPromptViewHolder(
        private val binding: ItemInspireFavoritesPromptPagerBinding,
        onItemPromptClick: (id: Long, command: String?) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {
        private val adapter = FavoritesPromptsAdapter(onItemPromptClick = onItemPromptClick)
        /**
         * Set by the page change callback; read when the holder is recycled or its state saved.
         */
        var currentPagePosition: Int = 0

        init {
            binding.pager.apply {
                adapter = this@FavoritesPromptViewHolder.adapter
                clipToPadding = false
                setPreviewBothSide(
                    R.dimen.result_item_margin,
                    com.applovin.sdk.R.dimen.default_margin
                )
                // Keeps currentPagePosition in step with every page change, including the jump
                // made in bind.
                registerOnPageChangeCallback(
                    PageScrollListener(
                        onCurrentPageChangedAction = { position -> currentPagePosition = position }
                    )
                )
            }
            // The configuration callback is empty, so the tabs get no text or icon and only mirror
            // the pager's pages.
            TabLayoutMediator(
                binding.indicatorView,
                binding.pager
            ) { _, _ -> }.attach()
        }

        fun bind(item: InspireItemUi.FavoritePromptsUi, position: Int) {
            adapter.submitList(item.items)
            // false jumps straight to the restored page without a smooth scroll.
            binding.pager.setCurrentItem(position, false)
        }
    }

    class CategoryPromptsViewHolder(
        private val binding: ItemInspireCategoryPromptRecyclerviewBinding,
        onItemPromptClick: (id: Long, command: String) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {
        private val adapter = CategoryPromptsAdapter(onItemPromptClick = onItemPromptClick)
        /**
         * Exposed so the outer adapter can save its state during recycling.
         */
        val layoutManger: LinearLayoutManager = LinearLayoutManager(binding.root.context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }

        init {
            binding.rvCategoryPrompts.adapter = adapter
            binding.rvCategoryPrompts.layoutManager = layoutManger
            binding.rvCategoryPrompts.addItemDecoration(
                SpaceItemDecoration(4.getDp().toInt())
            )
            // Attached to the nested horizontal list so that touches on its items are handled
            // there rather than by the outer list.
            binding.rvCategoryPrompts.addOnItemTouchListener(
                InnerRecyclerItemDisallowScrollTouchListener()
            )
        }

        fun bind(item: InspireItemUi.CategoryPromptsUi, state: Parcelable?) {
            binding.tvCategory.setText(item.title)
            adapter.submitList(item.items)
            // The list is submitted first, then the scroll state saved for this adapter position
            // is applied to the reused layout manager.
            layoutManger.onRestoreInstanceState(state)
        }

        fun saveState(): Parcelable? {
            return binding.rvCategoryPrompts.layoutManager?.onSaveInstanceState()
        }
    }

    // Pager pages and horizontal list states, keyed by adapter position.
    data class InnerStates(
        val pagerState: MutableMap<Int, Int> = hashMapOf(),
        val galleryState: MutableMap<Int, Parcelable?> = hashMapOf()
    ) : Parcelable {
        /**
         * Reads in exactly the order writeToParcel writes: pager count, then key/page pairs, then
         * gallery count, then key/Parcelable pairs. For example, pagerState {0→2} with an empty
         * galleryState is read as 1, 0, 2, 0.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt().let { size ->
                buildMap { repeat(size) {
                    put(parcel.readInt(), parcel.readInt()) }
                }
            }.toMutableMap(),
            parcel.readInt().let { size ->
                buildMap<Int, Parcelable?> { repeat(size) {
                    // InnerStates' class loader is used to create the nested layout manager
                    // states.
                    put(parcel.readInt(), parcel.readParcelable<Parcelable>(InnerStates::class.java.classLoader)) }
                }
            }.toMutableMap(),
        )

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(pagerState.size)
            pagerState.forEach { (key, value) ->
                parcel.writeInt(key)
                parcel.writeInt(value)
            }
            parcel.writeInt(galleryState.size)
            galleryState.forEach { (key, value) ->
                parcel.writeInt(key)
                // Null gallery entries are also written, so a position with no state still
                // round-trips as a null value.
                parcel.writeParcelable(value, flags)
            }
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
             * mechanism looks for it.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<InnerStates> = object : Parcelable.Creator<InnerStates> {
                override fun createFromParcel(parcel: Parcel): InnerStates {
                    return InnerStates(parcel)
                }

                override fun newArray(size: Int): Array<InnerStates?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {
        private const val KEY_INNER_STATE = "KEY_INNER_STATE"
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<InspireItemUi>() {
            override fun areItemsTheSame(oldItem: InspireItemUi, newItem: InspireItemUi): Boolean {
                // Identity comparison: an equal but newly built item counts as a different item,
                // so DiffUtil reports a removal and an insertion rather than a change.
                return oldItem === newItem
            }

            override fun areContentsTheSame(
                oldItem: InspireItemUi,
                newItem: InspireItemUi
            ): Boolean {
                // Relies on equals, which for data classes compares all properties.
                return oldItem == newItem
            }
        }
    }
}
