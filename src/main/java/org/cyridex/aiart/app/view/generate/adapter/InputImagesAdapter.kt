/*
 * Shows input-image entries in a RecyclerView, mapping each InputImageUi subtype to one of four
 * row layouts: an add button, a user image with a clear control, an inner image, or a divider.
 * Clicks go to the three constructor callbacks, and image rows pass their adapter position so the
 * caller can resolve the tapped entry. Lists are diffed by whole-item equality, so a row whose
 * data changes is handled as removed and re-inserted, not rebound in place. Both bind entry points
 * end in the payload overload, which ignores payloads.
 */
package org.cyridex.aiart.app.view.generate.adapter

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.ListItemInputImageAddBinding
import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.ListItemInputImageDividerBinding
import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.ListItemInputImageInnerBinding
import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.ListItemInputImageUserBinding

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import org.cyridex.aiart.app.view.generate.InputImageUi
import org.cyridex.aiart.presentation.uikit.util.getDp
import org.cyridex.aiart.presentation.uikit.util.extensions.RoundCorners
import org.cyridex.aiart.app.view.util.extensions.views.ImageRequest
import org.cyridex.aiart.app.view.util.extensions.views.loadWithoutAutoShowing

class InputImagesAdapter(
    private val onAddImageClick: () -> Unit,
    private val onUserImageClearClick: () -> Unit,
    private val onImageItemClick: (position: Int) -> Unit,
) : ListAdapter<InputImageUi, ViewHolder>(DIFF) {

    override fun getItemViewType(position: Int): Int {
        // Any item that is not AddImage, Item.User or Item.Inner gets the divider type, including
        // any other Item subtype.
        return when (val item = getItem(position)) {
            is InputImageUi.AddImage -> VIEW_TYPE_ADD
            is InputImageUi.Item.User -> VIEW_TYPE_IMAGE_USER
            is InputImageUi.Item.Inner -> VIEW_TYPE_IMAGE_INNER
            else -> VIEW_TYPE_DIVIDER
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Passes an empty payload list so both bind entry points share one path.
        onBindViewHolder(holder, position, emptyList())
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // viewType values come only from getItemViewType, so the else branch throws only if the
        // two mappings stop matching.
        return when (viewType) {
            VIEW_TYPE_ADD -> AddImageViewHolder(
                binding = ListItemInputImageAddBinding.inflate(inflater, parent, false),
                onItemClick = onAddImageClick
            )

            VIEW_TYPE_IMAGE_USER -> UserImageViewHolder(
                binding = ListItemInputImageUserBinding.inflate(inflater, parent, false),
                onUserImageClick = onImageItemClick,
                onUserImageClearClick = onUserImageClearClick
            )

            VIEW_TYPE_IMAGE_INNER -> InnerImageViewHolder(
                binding = ListItemInputImageInnerBinding.inflate(inflater, parent, false),
                onItemClick = onImageItemClick
            )

            VIEW_TYPE_DIVIDER -> DividerViewHolder(
                binding = ListItemInputImageDividerBinding.inflate(inflater, parent, false)
            )

            else -> throw IllegalArgumentException("Unknown viewType=$viewType")
        }
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        payloads: List<Any>,
    ) {
        val item = getItem(position)
        // Dispatches on the holder class, not the item. The casts hold because getItemViewType
        // pairs each holder with its item subtype. DividerViewHolder has no branch because it has
        // nothing to bind.
        when (holder) {
            is AddImageViewHolder -> holder.bind()
            is UserImageViewHolder -> holder.bind(item as InputImageUi.Item.User)
            is InnerImageViewHolder -> holder.bind(item as InputImageUi.Item)
        }
    }

    class AddImageViewHolder(
        private val binding: ListItemInputImageAddBinding,
        private val onItemClick: () -> Unit,
    ) : ViewHolder(binding.root) {
        fun bind() {
            // The listener is set again on every bind because holders are recycled; the add row
            // carries no item data.
            binding.root.setOnClickListener { onItemClick() }
        }
    }

    class UserImageViewHolder(
        private val binding: ListItemInputImageUserBinding,
        private val onUserImageClick: (position: Int) -> Unit,
        private val onUserImageClearClick: () -> Unit,
    ) : ViewHolder(binding.root) {
        fun bind(item: InputImageUi.Item) {
            // A transparent placeholder fills the view while loading, and corners are rounded to
            // 10 dp after conversion by getDp.
            binding.image.loadWithoutAutoShowing(item.image) {
                placeholderResId(R.drawable.bg_transparent)
                transformation(ImageRequest.Transformation.Corners(RoundCorners(10.getDp())))
            }

            // Both branches are needed because a recycled holder would otherwise keep the
            // highlight of the row it showed before.
            if (item.selected) {
                binding.containerSelector.setBackgroundResource(R.drawable.bg_btn_image_selected)
            } else {
                binding.containerSelector.background = null
            }

            binding.ivClear.setOnClickListener { onUserImageClearClick() }
            binding.root.setOnClickListener {
                // The position is read when the click happens rather than at bind time, so it
                // reflects later moves. RecyclerView reports NO_POSITION (-1) for a holder that is
                // no longer bound.
                onUserImageClick(absoluteAdapterPosition)
            }
        }
    }

    class InnerImageViewHolder(
        private val binding: ListItemInputImageInnerBinding,
        private val onItemClick: (position: Int) -> Unit,
    ) : ViewHolder(binding.root) {
        fun bind(item: InputImageUi.Item) {
            binding.image.loadWithoutAutoShowing(item.image) {
                placeholderResId(R.drawable.bg_transparent)
                transformation(ImageRequest.Transformation.Corners(RoundCorners(10.getDp())))
            }

            if (item.selected) {
                // Unlike the user row, the highlight is set on the root view itself.
                binding.root.setBackgroundResource(R.drawable.bg_btn_image_selected)
            } else {
                binding.root.background = null
            }

            binding.root.setOnClickListener { onItemClick(absoluteAdapterPosition) }
        }
    }

    /**
     * Has no bind method; the divider layout is static.
     */
    class DividerViewHolder(binding: ListItemInputImageDividerBinding) : ViewHolder(binding.root)

    companion object {
        /**
         * These values only need to be distinct; they link getItemViewType to onCreateViewHolder.
         */
        private const val VIEW_TYPE_ADD = 0
        private const val VIEW_TYPE_IMAGE_USER = 1
        private const val VIEW_TYPE_IMAGE_INNER = 2
        private const val VIEW_TYPE_DIVIDER = 3

        private val DIFF = object : DiffUtil.ItemCallback<InputImageUi>() {
            // Identity uses full equality, so areContentsTheSame is only called for equal items
            // and always returns true. Toggling selected on an item is diffed as a removal plus an
            // insertion.
            override fun areItemsTheSame(oldItem: InputImageUi, newItem: InputImageUi): Boolean =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: InputImageUi, newItem: InputImageUi): Boolean =
                oldItem == newItem
        }
    }
}
