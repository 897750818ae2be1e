/*
 * Shows the avatars of one pack in a paged carousel with save and share buttons. The bundle built
 * by buildArgs is read back as a Parcelable and handed to the Koin view model as its parameter.
 * While the view is started, the fragment collects the view model's screen state, title and
 * save-complete flows. A Success state fills the pager and then moves it to the view model's
 * stored position, while page callbacks go back through updatePosition.
 */
package org.cyridex.aiart.app.view.avatars.pack_pager

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.FragmentAvatarsPackPagerBinding
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.cyridex.aiart.app.view.avatars.args.PackIdArg
import org.cyridex.aiart.app.view.avatars.pack_pager.adapters.AvatarsPagerAdapter
import org.cyridex.aiart.app.view.base.BaseFragment
import org.cyridex.aiart.app.view.base.delegate.MediaPermissionDelegate
import org.cyridex.aiart.app.view.dialog.model.AlertMessageUi
import org.cyridex.aiart.app.view.support.PageScrollListener
import org.cyridex.aiart.app.view.util.extensions.setupMaterialSharedYEnterReturnTransitions
import org.cyridex.aiart.app.view.util.extensions.setupMaterialSharedYExitReenterTransitions
import org.cyridex.aiart.app.view.util.extensions.views.setPreviewBothSide
import org.cyridex.aiart.app.view.util.extensions.views.setSafeOnClickListener
import org.cyridex.aiart.app.view.util.extensions.views.setText
import org.cyridex.aiart.app.view.util.recycler.listAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AvatarsPackPagerFragment :
    BaseFragment<AvatarsPackPagerViewModel>(R.layout.fragment_avatars_pack_pager) {
    /**
     * Assigned in setupView. Until then the safe call in onBtnSaveClicked does nothing.
     */
    private var mediaPermissionCallback: (() -> Unit)? = null

    override val viewModel: AvatarsPackPagerViewModel by viewModel {
        val args = arguments?.let {
            // API 33 added the typed getParcelable overload, and older versions use the untyped
            // one. Either returns null when the key or arguments are missing, so the view model
            // then gets a null parameter.
            if (Build.VERSION.SDK_INT >= 33) {
                it.getParcelable(ARGS, Parcelable::class.java)
            } else {
                it.getParcelable<Parcelable>(ARGS)
            }
        }
        parametersOf(args)
    }
    override val binding: FragmentAvatarsPackPagerBinding by viewBinding(FragmentAvatarsPackPagerBinding::bind)

    private val adapterAvatars by listAdapter { AvatarsPagerAdapter { _, _ -> } }

    override fun setupData() {
        super.setupData()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts each time the view reaches STARTED and is cancelled on stop.
            // Each flow runs in its own child coroutine so that no collector blocks the others.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.screenState.collect(::updateScreenState) }
                launch { viewModel.title.collect { binding.tvNumberAvatar.setText(it) } }
                // The emitted value is ignored, and only the event itself starts the animation.
                launch { viewModel.showSaveImageCompleteView.collect { binding.customAnimationView.showAnimation(0L, true) } }
            }
        }
    }

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedYEnterReturnTransitions()
    }

    override fun setupExitReenterTransitions(id: Int) {
        setupMaterialSharedYExitReenterTransitions()
    }

    override fun setupView() {
        super.setupView()

        mediaPermissionCallback = MediaPermissionDelegate().setupDelegate(
            this,
            viewModel,
            AlertMessageUi.RationalMediaForSaveAccess,
            AlertMessageUi.SettingsMediaForSaveAccess,
        )
        binding.apply {
            // The animation view starts fully transparent until a save completes.
            customAnimationView.alpha = 0f
            btnBack.setOnClickListener(::onBackButtonClicked)
            pager.adapter = adapterAvatars
            pager.setPreviewBothSide(R.dimen.result_item_margin, R.dimen.default_margin)
            pager.registerOnPageChangeCallback(PageScrollListener(viewModel::updatePosition))
            indicator.b(pager, td.c_2())
            btnSave.setSafeOnClickListener { onBtnSaveClicked() }
            btnShare.setSafeOnClickListener { viewModel.onBtnShareClicked() }
        }
    }

    private fun onBackButtonClicked(view: View) {
        viewModel.onBackPressed()
    }

    private fun updateScreenState(screenStateUi: ScreenStateUi) {
        when (screenStateUi) {
            is ScreenStateUi.Success -> {
                // setupCurrentItem runs in the submitList commit callback, once the items are in
                // the adapter. For example, a stored position of 3 with 5 avatars moves the pager
                // to page 3 without animation.
                adapterAvatars.submitList(screenStateUi.pack.avatars) { setupCurrentItem() }
            }

            ScreenStateUi.Default -> Unit
        }
    }

    private fun onBtnSaveClicked() {
        viewModel.onBtnSaveClicked()
        // From Android Q on, saving goes straight to the view model. Older versions go through the
        // media permission callback instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            viewModel.saveImageToGallery()
        } else {
            mediaPermissionCallback?.invoke()
        }
    }

    private fun setupCurrentItem() {
        val currentPage = viewModel.currentPosition.value
        // The guard skips the jump when the pager is already on the stored page, which happens
        // when the same state is collected again.
        if (binding.pager.currentItem != currentPage) {
            binding.pager.setCurrentItem(currentPage, false)
            binding.indicator.setCurrentPosition(currentPage)
        }
    }

    companion object {
        private const val ARGS = "args"

        /**
         * Packs the pack id and the start position into one Parcelable under ARGS, which the
         * viewModel delegate reads back.
         */
        fun buildArgs(
            packIdArg: PackIdArg,
            position: Int,
        ): Bundle = bundleOf(
            ARGS to AvatarsPackPagerArgs(packIdArg, position),
        )
    }
}
