/*
 * Shows a settings list of three row kinds (section headers, tappable items with an icon and
 * title, and labelled sliders) in a RecyclerView, passing taps and user slider moves back through
 * the two constructor callbacks. Each row's SettingsItemUi subtype picks a view type, which picks
 * the binding to inflate and the view holder that fills it. New lists go through ListAdapter,
 * whose item callback decides which rows are rebound and which are animated as moves, inserts or
 * removes.
 */
package org.cyridex.aiart.app.view.settings

import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.ListItemSettingsBinding
import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.ListItemSettingsHeaderBinding
import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.ListItemSettingsSliderBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil.ItemCallback
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder

class SettingsAdapter(
    private val onItemClick: (SettingsItemUi.Item) -> Unit,
    private val onSlideValueChanged: (SettingsItemUi.Slider, Float) -> Unit,
) : ListAdapter<SettingsItemUi, ViewHolder>(DIFF_UTIL) {

    /**
     * The when needs no else because it covers Header, Item and Slider; the number returned here
     * is what onCreateViewHolder receives as viewType.
     */
    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            is SettingsItemUi.Header -> VIEW_TYPE_HEADER
            is SettingsItemUi.Item -> VIEW_TYPE_ITEM
            is SettingsItemUi.Slider -> VIEW_TYPE_SLIDER
        }

    /**
     * Each binding is inflated with attachToRoot false because RecyclerView attaches the row view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_HEADER -> SettingsHeaderViewHolder(
                ListItemSettingsHeaderBinding.inflate(inflater, parent, false)
            )
            VIEW_TYPE_ITEM -> SettingsItemViewHolder(
                ListItemSettingsBinding.inflate(inflater, parent, false),
                onItemClick
            )
            VIEW_TYPE_SLIDER -> SettingsSliderViewHolder(
                ListItemSettingsSliderBinding.inflate(inflater, parent, false),
                onSlideValueChanged
            )
            else -> throw IllegalArgumentException("Unknown viewType=$viewType")
        }
    }

    /**
     * Delegates with an empty payload list, so both bind paths do the same full rebind.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        onBindViewHolder(holder, position, listOf())
    }

    /**
     * Payloads are ignored, so every rebind resets the whole row; the casts hold because each
     * holder was created for the view type of its item's class.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: List<Any>) {
        val item = getItem(position)
        when (holder) {
            is SettingsHeaderViewHolder -> holder.bind(item as SettingsItemUi.Header)
            is SettingsItemViewHolder -> holder.bind(item as SettingsItemUi.Item)
            is SettingsSliderViewHolder -> holder.bind(item as SettingsItemUi.Slider)
        }
    }

    class SettingsHeaderViewHolder(
        private val binding: ListItemSettingsHeaderBinding
    ) : ViewHolder(binding.root) {

        /**
         * The root of the header binding is itself the text view, so the title resource goes
         * straight onto it.
         */
        fun bind(item: SettingsItemUi.Header) {
            binding.root.setText(item.titleResId)
        }
    }

    class SettingsItemViewHolder(
        private val binding: ListItemSettingsBinding,
        private val onItemClick: (SettingsItemUi.Item) -> Unit
    ) : ViewHolder(binding.root) {

        fun bind(item: SettingsItemUi.Item) {
            binding.icon.setImageResource(item.iconResId)
            binding.title.setText(item.titleResId)

            // The listener is replaced on every bind, so a recycled holder reports the item it now
            // shows, not an earlier one.
            binding.root.setOnClickListener {
                onItemClick(item)
            }
        }
    }

    class SettingsSliderViewHolder(
        private val binding: ListItemSettingsSliderBinding,
        private val onSlideValueChanged: (SettingsItemUi.Slider, Float) -> Unit
    ) : ViewHolder(binding.root) {

        fun bind(item: SettingsItemUi.Slider) {
            binding.tvTitle.setText(item.title)
            binding.tvDesc.setText(item.desc)
            binding.tvCountLeft.setText(item.countFrom)
            binding.tvCountRight.setText(item.countTo)

            // The range and step are set before the value, so the new value is checked against
            // this row's bounds rather than those left by a previously bound row.
            binding.slider.valueFrom = item.sliderFrom
            binding.slider.valueTo = item.sliderTo
            binding.slider.stepSize = item.sliderStep
            binding.slider.value = item.sliderValue

            // Only changes made by the user are reported.
            binding.slider.clearOnChangeListeners()
            // Old listeners are cleared first: a recycled holder would otherwise keep earlier
            // rows' listeners and report one change per past bind, some for stale items.
            binding.slider.addOnChangeListener { _, value, fromUser ->
                if (fromUser) {
                    onSlideValueChanged(item, value)
                }
            }
        }
    }

    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_ITEM = 1
        private const val VIEW_TYPE_SLIDER = 2

        private val DIFF_UTIL = object : ItemCallback<SettingsItemUi>() {

            // Any two headers, or any two items, count as the same row whatever their titles, and
            // areContentsTheSame then decides whether to rebind; two sliders are never the same
            // row, so they are removed and inserted rather than updated in place.
            override fun areItemsTheSame(oldItem: SettingsItemUi, newItem: SettingsItemUi): Boolean =
                oldItem is SettingsItemUi.Header && newItem is SettingsItemUi.Header ||
                        oldItem is SettingsItemUi.Item && newItem is SettingsItemUi.Item

            override fun areContentsTheSame(
                oldItem: SettingsItemUi,
                newItem: SettingsItemUi
            ): Boolean =
                when {
                    // For example, headers holding different title resources are the same row with
                    // changed contents, so that row is rebound in place.
                    oldItem is SettingsItemUi.Header && newItem is SettingsItemUi.Header ->
                        oldItem.titleResId == newItem.titleResId
                    oldItem is SettingsItemUi.Item && newItem is SettingsItemUi.Item ->
                        oldItem.titleResId == newItem.titleResId
                                && oldItem.iconResId == newItem.iconResId
                    // Only title, description and current value are compared; bounds, step and
                    // count labels are not.
                    oldItem is SettingsItemUi.Slider && newItem is SettingsItemUi.Slider ->
                        oldItem.title == newItem.title
                                && oldItem.desc == newItem.desc
                                && oldItem.sliderValue == newItem.sliderValue
                    else -> false
                }
        }
    }
}
