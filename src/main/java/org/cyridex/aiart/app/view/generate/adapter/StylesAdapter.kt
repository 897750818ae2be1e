/*
 * Shows a list of styles whose image and text are bound from StyleUi items and whose selection is
 * marked by a background on the image. The ListAdapter diffs submitted lists with DIFF and creates
 * one StyleViewHolder per row, giving each the click callback it was built with. Tapping a row
 * reports the style's id to that callback, leaving selection changes to whoever submits the next
 * list. StylesItemDecoration is separate from the adapter and must be added to the RecyclerView to
 * apply the edge and gap spacing.
 */
package org.cyridex.aiart.app.view.generate.adapter

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.ListItemStyleBinding
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import d0.CloseUtils
import org.cyridex.aiart.app.view.generate.StyleUi
import org.cyridex.aiart.presentation.uikit.util.getDp
import org.cyridex.aiart.presentation.uikit.util.extensions.RoundCorners
import org.cyridex.aiart.app.view.util.extensions.views.ImageRequest
import org.cyridex.aiart.app.view.util.extensions.views.loadWithoutAutoShowing
import org.cyridex.aiart.app.view.util.extensions.views.setText

class StylesAdapter(
    private val onItemClick: (styleId: String) -> Unit,
) : ListAdapter<StyleUi, StylesAdapter.StyleViewHolder>(DIFF) {

    override fun onBindViewHolder(holder: StyleViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StyleViewHolder {
        return StyleViewHolder(
            binding = ListItemStyleBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            onItemClick = onItemClick
        )
    }

    /**
     * Adds wide outer margins at the start and end of the list, narrow gaps between items and a
     * fixed bottom margin under every item, judged from the item's adapter position and the layout
     * manager's item count.
     */
    class StylesItemDecoration : RecyclerView.ItemDecoration() {
        private val horizontalMargin = CloseUtils.roundToInt(getDp(22))
        private val horizontalMarginInner = CloseUtils.roundToInt(getDp(4))
        private val verticalBottomMargin = CloseUtils.roundToInt(getDp(16))

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)

            val position = parent.getChildAdapterPosition(view)
            val itemCount = parent.layoutManager!!.itemCount

            // Positions 0 and 1 both count as first, so two leading items get the outer left
            // margin.
            val isFirstItem = position == 0 || position == 1
            val isLastItem = position == itemCount - 1

            // Branch order matters: with itemCount 2, position 1 is caught by isFirstItem before
            // isLastItem, so it gets the outer left margin and an inner right margin, not the
            // outer right one.
            when {
                isFirstItem -> {
                    outRect.left += horizontalMargin
                    outRect.right += horizontalMarginInner
                }

                isLastItem -> {
                    outRect.left += horizontalMarginInner
                    outRect.right += horizontalMargin
                }

                // For the second-to-last item, an even itemCount makes (itemCount - 1) odd, so it
                // also gets the outer right margin. For example, itemCount 6 gives positions 4 and
                // 5 the outer right margin, while itemCount 5 gives position 3 only inner gaps.
                position == itemCount - 2 -> {
                    if ((itemCount - 1) % 2 == 1) {
                        outRect.left += horizontalMarginInner
                        outRect.right += horizontalMargin
                    } else {
                        outRect.left += horizontalMarginInner
                        outRect.right += horizontalMarginInner
                    }
                }

                else -> {
                    outRect.left += horizontalMarginInner
                    outRect.right += horizontalMarginInner

                }
            }

            // Added for every item, whichever branch ran above.
            outRect.bottom += verticalBottomMargin
        }
    }

    class StyleViewHolder(
        private val binding: ListItemStyleBinding,
        private val onItemClick: (String) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Image loading uses a transparent placeholder and rounded corners; the selected
         * background is set or cleared each time.
         */
        fun bind(item: StyleUi) = with(binding) {
            text.setText(item.text)
            image.loadWithoutAutoShowing(item.image) {
                placeholderResId(R.drawable.bg_transparent)
                transformation(ImageRequest.Transformation.Corners(RoundCorners(getDp(10))))
            }
            // Both branches are needed because holders are recycled; without the else, a
            // previously selected row's background would stay on an unselected item.
            if (item.selected) {
                binding.image.setBackgroundResource(R.drawable.bg_btn_image_selected)
            } else {
                binding.image.background = null
            }
            // The id is captured at bind time, so a click reports the item last bound to this
            // holder.
            root.setOnClickListener { onItemClick(item.id) }
        }
    }

    companion object {

        private val DIFF = object : DiffUtil.ItemCallback<StyleUi>() {

            // Items are matched by both id and image, so a style whose image changes is treated as
            // removed and re-added rather than updated.
            override fun areItemsTheSame(
                oldItem: StyleUi,
                newItem: StyleUi
            ): Boolean = oldItem.id == newItem.id && oldItem.image == newItem.image

            // Only the selected flag is compared, so a change in text alone, with the same id,
            // image and selected flag, does not trigger a rebind.
            override fun areContentsTheSame(
                oldItem: StyleUi,
                newItem: StyleUi
            ): Boolean = oldItem.selected == newItem.selected

        }

    }

}
