/*
 * Shows InputImageUi entries in a RecyclerView as four kinds of row: an add button, a user image
 * with a clear button, an inner image and a divider. getItemViewType maps each entry's subtype to
 * a view type, and onCreateViewHolder inflates the matching binding and hands it the constructor
 * callbacks. Both onBindViewHolder overloads end in the payload variant, which chooses what to
 * bind by the holder's class. Clicks go back out through the three lambdas, and image clicks
 * report the holder's position rather than the item. DiffUtil compares entries only by equality.
 */
package org.cyridex.aiart.app.view.home.adapter

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.ListItemInputImageAddBinding
import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.ListItemInputImageDividerBinding
import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.ListItemInputImageInnerBinding
import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.ListItemInputImageUserBinding
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import org.cyridex.aiart.app.view.home.InputImageUi
import org.cyridex.aiart.presentation.uikit.util.extensions.RoundCorners
import org.cyridex.aiart.app.view.util.extensions.views.ImageRequest
import org.cyridex.aiart.app.view.util.extensions.views.loadWithoutAutoShowing
import org.cyridex.aiart.presentation.uikit.util.getDp

class InputImagesAdapter(
    private val onAddImageClick: () -> Unit,
    private val onUserImageClearClick: () -> Unit,
    private val onImageItemClick: (Int) -> Unit,
) : ListAdapter<InputImageUi, RecyclerView.ViewHolder>(DIFF) {

    /**
     * Any subtype other than AddImage, Item.User or Item.Inner falls through to the divider type.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is InputImageUi.AddImage -> VIEW_TYPE_ADD
        is InputImageUi.Item.User -> VIEW_TYPE_IMAGE_USER
        is InputImageUi.Item.Inner -> VIEW_TYPE_IMAGE_INNER
        else -> VIEW_TYPE_DIVIDER
    }

    /**
     * Passes an empty payload list to the other overload, so full binds and partial binds run the
     * same code and payloads are never examined.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder, position, emptyList())
    }

    /**
     * Each view type returned by getItemViewType needs a branch here; a type with no branch throws
     * IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_ADD -> AddImageViewHolder(
                binding = ListItemInputImageAddBinding.inflate(inflater, parent, false),
                onItemClick = onAddImageClick
            )

            // The user and inner holders share onImageItemClick, so the caller gets only a
            // position for both kinds and has to look up the entry itself.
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

    /**
     * The casts rely on getItemViewType and onCreateViewHolder agreeing, so that a
     * UserImageViewHolder only ever sits at an Item.User position. Divider holders match no branch
     * and bind nothing.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any?>
    ) {
        val item = getItem(position)

        when (holder) {
            is AddImageViewHolder -> holder.bind()
            is UserImageViewHolder -> holder.bind(item as InputImageUi.Item.User)
            is InnerImageViewHolder -> holder.bind(item as InputImageUi.Item)
        }
    }

    class AddImageViewHolder(
        private val binding: ListItemInputImageAddBinding,
        private val onItemClick: () -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            // Each bind sets the listener again, replacing the previous one on a recycled view.
            binding.root.setOnClickListener {
                onItemClick.invoke()
            }
        }
    }

    /**
     * The clear callback takes no argument because clearing is not tied to a position, unlike the
     * image click.
     */
    class UserImageViewHolder(
        private val binding: ListItemInputImageUserBinding,
        private val onUserImageClick: (position: Int) -> Unit,
        private val onUserImageClearClick: () -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: InputImageUi.Item) {
            with(binding) {
                // Loads the image with a transparent placeholder and rounded corners of radius
                // 10.getDp().
                image.loadWithoutAutoShowing(item.image) {
                    placeholderResId(R.drawable.bg_transparent)
                    transformation(
                        ImageRequest.Transformation.Corners(
                            RoundCorners(
                                radius = 10.getDp()
                            )
                        )
                    )
                }

                // Here the highlight goes on containerSelector rather than on root. Setting the
                // background to null when deselected stops a recycled view from keeping an earlier
                // highlight.
                if (item.selected) {
                    containerSelector.setBackgroundResource(R.drawable.bg_btn_image_selected)
                } else {
                    containerSelector.background = null
                }

                ivClear.setOnClickListener {
                    onUserImageClearClick.invoke()
                }

                root.setOnClickListener {
                    // The position is read when the click happens, not at bind time, so it follows
                    // moves since the bind. It can be RecyclerView.NO_POSITION (-1) while the
                    // holder is being removed.
                    onUserImageClick.invoke(absoluteAdapterPosition)
                }
            }
        }
    }

    class InnerImageViewHolder(
        private val binding: ListItemInputImageInnerBinding,
        private val onItemClick: (position: Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: InputImageUi.Item) {
            with(binding) {
                image.loadWithoutAutoShowing(item.image) {
                    placeholderResId(R.drawable.bg_transparent)
                    transformation(
                        ImageRequest.Transformation.Corners(
                            RoundCorners(
                                radius = 10.getDp()
                            )
                        )
                    )
                }

                // Unlike the user holder, this holder draws the selection highlight on root
                // itself.
                if (item.selected) {
                    root.setBackgroundResource(R.drawable.bg_btn_image_selected)
                } else {
                    root.background = null
                }

                root.setOnClickListener {
                    onItemClick.invoke(absoluteAdapterPosition)
                }
            }
        }

    }

    /**
     * Has no bind step because the divider layout never changes.
     */
    class DividerViewHolder(
        binding: ListItemInputImageDividerBinding
    ) : RecyclerView.ViewHolder(binding.root)

    companion object {

        /**
         * These values only need to be distinct; they are the link between getItemViewType and
         * onCreateViewHolder.
         */
        private const val VIEW_TYPE_ADD = 0
        private const val VIEW_TYPE_IMAGE_USER = 1
        private const val VIEW_TYPE_IMAGE_INNER = 2
        private const val VIEW_TYPE_DIVIDER = 3

        /**
         * Both checks use equals, so any change that alters equality makes DiffUtil treat the
         * entry as a removal plus an insertion rather than an in-place change. areContentsTheSame
         * only runs on items that are already equal, so there it always returns true.
         */
        private val DIFF = object: DiffUtil.ItemCallback<InputImageUi>() {
            override fun areItemsTheSame(oldItem: InputImageUi, newItem: InputImageUi): Boolean =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: InputImageUi, newItem: InputImageUi): Boolean =
                oldItem == newItem
        }
    }

}
