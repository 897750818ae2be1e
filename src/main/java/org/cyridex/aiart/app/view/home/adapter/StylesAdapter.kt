/*
 * Shows StyleUi items in a RecyclerView through a ListAdapter, which compares each submitted list
 * with DIFF before updating rows. onCreateViewHolder inflates one ListItemStyleBinding per row and
 * gives it the constructor's click callback. onBindViewHolder then fills that holder with the item
 * at its position. Clicks report only a position, so the caller maps it back to its own list.
 */
package org.cyridex.aiart.app.view.home.adapter

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.ListItemStyleBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.cyridex.aiart.app.view.home.StyleUi
import org.cyridex.aiart.presentation.uikit.util.extensions.RoundCorners
import org.cyridex.aiart.app.view.util.extensions.views.ImageRequest
import org.cyridex.aiart.app.view.util.extensions.views.loadWithoutAutoShowing
import org.cyridex.aiart.app.view.util.extensions.views.setText
import org.cyridex.aiart.presentation.uikit.util.getDp

class StylesAdapter(
    private val onItemClick: (position: Int) -> Unit,
) : ListAdapter<StyleUi, StylesAdapter.StyleViewHolder>(DIFF) {

    companion object {
        /**
         * Both checks use full equality. An item whose fields change, for example selected going
         * from false to true, is therefore seen as a different item, and DiffUtil reports a
         * removal plus an insertion instead of an in-place change.
         */
        private val DIFF = object : DiffUtil.ItemCallback<StyleUi>() {
            override fun areItemsTheSame(oldItem: StyleUi, newItem: StyleUi): Boolean =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: StyleUi, newItem: StyleUi): Boolean =
                oldItem == newItem
        }
    }

    class StyleViewHolder(
        private val binding: ListItemStyleBinding,
        private val onItemClick: (position: Int) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: StyleUi) {
            with(binding) {
                text.setText(item.text)

                image.loadWithoutAutoShowing(item.image) {
                    placeholderResId(R.drawable.bg_transparent)
                    transformation(ImageRequest.Transformation.Corners(RoundCorners(getDp(10))))
                }

                // Both branches write the background because holders are recycled; without
                // clearing it, a reused view would keep the selected frame of an earlier item.
                if (item.selected) {
                    image.setBackgroundResource(R.drawable.bg_btn_image_selected)
                } else {
                    image.background = null
                }

                // The position is read when the click happens, not at bind time, so it stays
                // current after moves; it can be RecyclerView.NO_POSITION while the row is being
                // removed.
                root.setOnClickListener { onItemClick(absoluteAdapterPosition) }
            }
        }
    }

    override fun onBindViewHolder(holder: StyleViewHolder, position: Int) =
        holder.bind(getItem(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StyleViewHolder {
        return StyleViewHolder(
            binding = ListItemStyleBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ),
            onItemClick = onItemClick
        )
    }
}
