/*
 * Displays InputImageUi entries, drawing AddImage as a camera tile and all others as rounded image
 * thumbnails. The view type, chosen from the item's class, decides which binding
 * onCreateViewHolder inflates and which bind onBindViewHolder calls. Both holders report taps as
 * an adapter position through the shared onItemClick, so the caller looks up the item itself.
 */
package org.cyridex.aiart.app.view.photo.roll.adapter

import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.ListItemPhotoRollCameraBinding
import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.ListItemPhotoRollImageBinding

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import org.cyridex.aiart.app.view.photo.roll.InputImageUi
import org.cyridex.aiart.presentation.uikit.util.getDp
import org.cyridex.aiart.presentation.uikit.util.extensions.RoundCorners
import org.cyridex.aiart.app.view.util.extensions.views.ImageRequest
import org.cyridex.aiart.app.view.util.extensions.views.loadWithoutAutoShowing

class PhotoRollAdapter(private val onItemClick: (position: Int) -> Unit) :
    ListAdapter<InputImageUi, RecyclerView.ViewHolder>(DIFF) {

    override fun getItemViewType(position: Int): Int {
        // Any entry that is not AddImage gets VIEW_TYPE_ITEM, which onBindViewHolder relies on
        // when it casts to Item.
        return if (getItem(position) is InputImageUi.AddImage) VIEW_TYPE_ADD else VIEW_TYPE_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            VIEW_TYPE_ADD -> {
                CameraViewHolder(
                    ListItemPhotoRollCameraBinding.inflate(inflater, parent, false),
                    onItemClick
                )
            }

            VIEW_TYPE_ITEM -> {
                ItemViewHolder(
                    ListItemPhotoRollImageBinding.inflate(inflater, parent, false),
                    onItemClick
                )
            }

            else -> {
                // Only reachable if getItemViewType returns a value other than the two constants.
                throw IllegalArgumentException("Unknown viewType=$viewType")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Forwards with an empty payload list so both bind paths share one body.
        onBindViewHolder(holder, position, listOf())
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        val item = getItem(position)

        // The holder type already reflects the item type, so the Item cast only fails if
        // InputImageUi has a subtype other than AddImage and Item.
        when (holder) {
            is CameraViewHolder -> holder.bind()
            is ItemViewHolder -> holder.bind(item as InputImageUi.Item)
        }
    }

    class ItemViewHolder(
        private val binding: ListItemPhotoRollImageBinding,
        private val onItemClick: (position: Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: InputImageUi.Item) {
            with(binding) {
                image.loadWithoutAutoShowing(item.image) {
                    // Rounds the thumbnail corners by the value getDp returns for 10.
                    transformation(ImageRequest.Transformation.Corners(RoundCorners(10.getDp())))
                }
                // The position is read at tap time, not bind time, so it stays current after items
                // move; it can be RecyclerView.NO_POSITION while a removal is pending.
                root.setOnClickListener { onItemClick(absoluteAdapterPosition) }
            }
        }
    }

    class CameraViewHolder(
        private val binding: ListItemPhotoRollCameraBinding,
        private val onItemClick: (position: Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            // Same click handling as ItemViewHolder; the camera tile needs no item data.
            binding.root.setOnClickListener { onItemClick(absoluteAdapterPosition) }
        }
    }

    companion object {

        private const val VIEW_TYPE_ADD = 0
        private const val VIEW_TYPE_ITEM = 1

        /**
         * Identity and content both use equals, so an entry whose fields change is treated as
         * removed and reinserted, not updated in place.
         */
        private val DIFF = object : DiffUtil.ItemCallback<InputImageUi>() {

            override fun areItemsTheSame(
                oldItem: InputImageUi,
                newItem: InputImageUi
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: InputImageUi,
                newItem: InputImageUi
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
