/*
 * Shows a full-screen, swipeable gallery of the images passed in the fragment arguments, with
 * previous/next arrows, a position label and a back button. buildArgs packs the image sources, the
 * start position and optional placeholder and background resource ids into a Bundle. The fragment
 * reads that Bundle back to build the view model and the adapter. The view model's image list
 * feeds the ViewPager2 adapter, and after each non-empty submission the pager jumps to the view
 * model's current position. Page selections flow back into the view model, and its position text
 * fills the label.
 */
package org.cyridex.aiart.app.view.gallery

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.FragmentGalleryBinding
import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.ItemDetailsGalleryBinding
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.cyridex.aiart.app.data.model.ImageSource
import org.cyridex.aiart.app.view.base.BaseFragment
import org.cyridex.aiart.app.view.util.ImageUi
import org.cyridex.aiart.app.view.util.extensions.setupMaterialSharedZEnterReturnTransitions
import org.cyridex.aiart.app.view.util.extensions.views.ImageRequest
import org.cyridex.aiart.app.view.util.extensions.views.loadWithoutAutoShowing
import org.cyridex.aiart.app.view.util.extensions.views.setText
import org.cyridex.aiart.app.view.util.recycler.listAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class GalleryFragment : BaseFragment<GalleryViewModel>(R.layout.fragment_gallery) {

    /**
     * The view model is built from the start index and the ImageSource list stored by buildArgs,
     * so arguments made any other way must use the same keys.
     */
    override val viewModel: GalleryViewModel by viewModel {
        parametersOf(
            requireArguments().getInt(START_POSITION),
            requireArguments().let { bundle ->
                if (Build.VERSION.SDK_INT >= 33) {
                    // API 33 added the class-typed getter; older versions only have the generic
                    // one, which is deprecated from 33 on.
                    bundle.getParcelableArrayList(IMAGE_SOURCE, ImageSource::class.java)
                } else {
                    bundle.getParcelableArrayList<ImageSource>(IMAGE_SOURCE)
                }
            }
        )
    }

    override val binding: FragmentGalleryBinding by viewBinding(FragmentGalleryBinding::bind)

    /**
     * Both resource ids fall back to 0 when buildArgs was called without them; ImageAdapter treats
     * 0 as "not set" for the background color.
     */
    private val adapter by listAdapter {
        ImageAdapter(
            placeholderResId = requireArguments().getInt(PLACEHOLDER_RES_ID),
            imageBgColorResId = requireArguments().getInt(IMAGE_BG_RES_ID)
        )
    }

    override fun setupView() {
        super.setupView()

        // listener
        binding.ivNext.setOnClickListener { setNextPosition(binding.pager.currentItem + 1) }
        binding.ivPrevious.setOnClickListener { setNextPosition(binding.pager.currentItem - 1) }
        binding.btnBack.setOnClickListener { onBackPressed() }

        // setup pager
        binding.pager.adapter = adapter
        // Every page change, from a swipe, an arrow tap or setupCurrentItem, is reported to the
        // view model, which drives the position label.
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                viewModel.updatePosition(position)
            }
        })
    }

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedZEnterReturnTransitions()
    }

    /**
     * Left empty, so this screen sets no exit or reenter transitions.
     */
    override fun setupExitReenterTransitions(toId: Int) {}

    override fun setupData() {
        super.setupData()

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED; it is cancelled on stop and
            // restarted from the flows' current values on the next start.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.images.collect {
                        // Empty emissions are ignored, so the pager keeps its previous pages
                        // instead of being cleared.
                        if (it.isNotEmpty()) {
                            // The commit callback runs once the diffed list is applied, so the
                            // pager already holds the pages when it is moved; before that, the
                            // target index might not exist yet.
                            adapter.submitList(it) {
                                setupCurrentItem()
                            }
                        }
                    }
                }

                launch {
                    viewModel.currentPositionUi.collect {
                        binding.tvPosition.setText(it)
                    }
                }
            }
        }
    }

    private fun setNextPosition(position: Int) {
        if (position in 0..adapter.itemCount) {
            binding.pager.currentItem = position
        }
    }

    /**
     * Restores the view model's position, for example after the list first arrives with a start
     * position of 3.
     */
    private fun setupCurrentItem() {
        val currentPosition = viewModel.currentPosition.value
        if (binding.pager.currentItem != currentPosition) {
            // With smoothScroll set to false, the pager jumps from page 0 straight to page 3
            // without animating through pages 1 and 2.
            binding.pager.setCurrentItem(currentPosition, false)
        }
    }

    class ImageAdapter(
        private val placeholderResId: Int,
        private val imageBgColorResId : Int
    ) : ListAdapter<ImageUi, ImageAdapter.ImageViewHolder>(ImageUi.DIFF_CALLBACK) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
            val binding = ItemDetailsGalleryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ImageViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
            val item = getItem(position)
            holder.bind(item)
        }

        inner class ImageViewHolder(
            private val binding: ItemDetailsGalleryBinding
        ) : RecyclerView.ViewHolder(binding.root) {

            fun bind(image: ImageUi) {
                binding.root.loadWithoutAutoShowing(image) {
                    // The default of 0 is skipped because 0 is not a valid color resource and
                    // getColor would throw.
                    if (imageBgColorResId != 0) imageBgColor(binding.root.context.getColor(imageBgColorResId))
                    placeholderResId(placeholderResId)
                    transition(ImageRequest.Transition.CROSS_FADE)
                    size(ImageRequest.Size.BIG)
                }
            }
        }
    }

    companion object {
        private const val START_POSITION = "start_position"
        private const val IMAGE_SOURCE = "image_source"
        private const val PLACEHOLDER_RES_ID = "placeholder_res_id"
        private const val IMAGE_BG_RES_ID = "image_bg_res_id"

        /**
         * Rejects an empty list up front, since the fragment ignores empty lists and would show
         * nothing.
         */
        fun buildArgs(
            images: List<ImageSource>,
            startPosition: Int = 0,
            @DrawableRes placeholderResId: Int = 0,
            @ColorRes imageBgColorResId: Int = 0
        ): Bundle {
            if (images.isEmpty()) {
                throw IllegalArgumentException("Open gallery with empty images array")
            } else {
                return Bundle().apply {
                    // The list is copied into an ArrayList because putParcelableArrayList accepts
                    // only that type.
                    putParcelableArrayList(IMAGE_SOURCE, ArrayList(images))
                    putInt(START_POSITION, startPosition)
                    putInt(PLACEHOLDER_RES_ID, placeholderResId)
                    putInt(IMAGE_BG_RES_ID, imageBgColorResId)
                }
            }
        }
    }
}
