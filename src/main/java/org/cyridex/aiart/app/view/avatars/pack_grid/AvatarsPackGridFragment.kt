/*
 * Shows a single avatar pack: its name and request code, plus either progress details or a
 * two-column grid of avatars with a save-all button. The view model is built through Koin from the
 * Parcelable stored under the args key that buildArgs writes. setupView wires clicks and the grid
 * and takes a permission callback from MediaPermissionDelegate. setupData then collects screen
 * state and save-complete events while the view is started, and updateScreenState swaps view
 * visibility for each state.
 */
package org.cyridex.aiart.app.view.avatars.pack_grid

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.FragmentAvatarsPackGridBinding
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.cyridex.aiart.app.view.avatars.args.PackIdArg
import org.cyridex.aiart.app.view.avatars.pack_grid.adapters.AvatarsGridAdapter
import org.cyridex.aiart.app.view.base.BaseNestedScrollFragment
import org.cyridex.aiart.app.view.base.delegate.MediaPermissionDelegate
import org.cyridex.aiart.app.view.dialog.model.AlertMessageUi
import org.cyridex.aiart.presentation.uikit.util.getDp
import org.cyridex.aiart.app.view.util.extensions.setupMaterialSharedXEnterReturnTransitions
import org.cyridex.aiart.app.view.util.extensions.setupMaterialSharedXExitReenterTransitions
import org.cyridex.aiart.app.view.util.recycler.listAdapter
import org.cyridex.aiart.app.view.util.recycler.decorators.SpaceItemDecoration
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AvatarsPackGridFragment : BaseNestedScrollFragment<AvatarsPackGridViewModel>(
    contentLayoutId = R.layout.fragment_avatars_pack_grid,
) {

    override val viewModel by viewModel<AvatarsPackGridViewModel> {
        // With no arguments bundle, args stays null and null is passed on to the view model's
        // parameters; Android 13+ uses the typed lookup, older versions the deprecated untyped
        // one.
        val args = arguments?.let { bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable(ARGS, Parcelable::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<Parcelable>(ARGS)
            }
        }
        parametersOf(args)
    }
    override val binding by viewBinding<FragmentAvatarsPackGridBinding> { fragment ->
        FragmentAvatarsPackGridBinding.bind(fragment.requireView())
    }

    private val adapterAvatars: AvatarsGridAdapter by listAdapter {
        // Each click forwards the tapped avatar and its position in the grid to the view model.
        AvatarsGridAdapter { avatar, index ->
            viewModel.onAvatarItemClicked(avatar, index)
        }
    }

    /**
     * Stays null until setupView runs, so a save click before that does nothing below Android 10.
     */
    private var mediaPermissionCallback: (() -> Unit)? = null

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedXEnterReturnTransitions()
    }

    override fun setupExitReenterTransitions(direction: Int) {
        setupMaterialSharedXExitReenterTransitions()
    }

    override fun setupView() {
        super.setupView()

        mediaPermissionCallback = MediaPermissionDelegate().setupDelegate(
            fragment = this,
            viewModel = viewModel,
            rationalMediaAccessMessage = AlertMessageUi.RationalMediaForSaveAccess,
            settingsMediaAccessMessage = AlertMessageUi.SettingsMediaForSaveAccess,
        )

        // The one animation view serves both copy and save feedback and starts fully transparent.
        binding.customAnimationView.alpha = 0f

        binding.btnBack.setOnClickListener {
            viewModel.onBackPressed()
        }

        binding.ivRequestCodeCopy.setOnClickListener {
            // The text is set before each show, so the shared view says copied here even if it
            // last showed the saved message.
            binding.customAnimationView.setMainText(R.string.common_ui_copied)
            binding.customAnimationView.showAnimation(0L, true)
            viewModel.onRequestCodeCopyClicked()
        }

        binding.rvPackAvatars.run {
            // Vertical grid with AVATAR_ITEM_COLUMNS columns, in normal rather than reversed
            // order.
            layoutManager = GridLayoutManager(requireContext(), AVATAR_ITEM_COLUMNS, GridLayoutManager.VERTICAL, false)
            adapter = adapterAvatars
            // With no item animator, repeated Success states update the grid without change
            // animations.
            itemAnimator = null
            // The 4 dp spacing is converted to pixels and truncated to a whole number.
            addItemDecoration(SpaceItemDecoration(spacing = getDp(AVATAR_ITEM_SPACING).toInt()))
        }

        binding.btnSaveAll.setOnClickListener {
            onBtnSaveClicked()
        }
    }

    override fun setupData() {
        super.setupData()

        viewLifecycleOwner.lifecycleScope.launch {
            // Both collectors are cancelled when the view stops and restarted when it starts
            // again, and they are tied to the view lifecycle. Each runs in its own launch because
            // collect suspends and would otherwise block the other.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.screenState.collect { state ->
                        updateScreenState(state)
                    }
                }
                launch {
                    viewModel.showSaveImageCompleteView.collect {
                        binding.customAnimationView.setMainText(R.string.result_screen_saved)
                        binding.customAnimationView.showAnimation(0L, true)
                    }
                }
            }
        }
    }

    /**
     * Default leaves every view as it is. The other two states hide and show opposite groups of
     * views, so the last non-default state decides the layout.
     */
    fun updateScreenState(state: ScreenStateUi) = with(binding) {
        when (state) {
            ScreenStateUi.Default -> Unit
            is ScreenStateUi.InProgress -> {
                tvPackName.text = state.packName
                tvRequestCodeValue.text = state.packRequestId
                // The estimated time is set only here; a Success state hides it without clearing
                // it.
                tvEstimatedTimeValue.text = state.packTime
                tvInfoText.setText(R.string.avatar_results_info_text_progress)

                btnSaveAll.visibility = View.GONE
                tvEstimatedTimeTitle.visibility = View.VISIBLE
                tvEstimatedTimeValue.visibility = View.VISIBLE
                rvPackAvatars.visibility = View.GONE
            }
            is ScreenStateUi.Success -> {
                tvPackName.text = state.packName
                tvRequestCodeValue.text = state.packRequestId
                tvInfoText.setText(R.string.avatar_results_info_text_success)

                // The grid gets avatars only in the Success state; during progress it stays
                // hidden.
                adapterAvatars.submitList(state.pack.avatars)

                btnSaveAll.visibility = View.VISIBLE
                tvEstimatedTimeTitle.visibility = View.GONE
                tvEstimatedTimeValue.visibility = View.GONE
                rvPackAvatars.visibility = View.VISIBLE
            }
        }
    }

    private fun onBtnSaveClicked() {
        // On Android 10 (API 29) and later the save goes straight to the view model; older
        // versions go through the media permission callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            viewModel.onSaveAllClicked()
        } else {
            mediaPermissionCallback?.invoke()
        }
    }

    companion object {
        /**
         * buildArgs and the view model lookup must use this same key.
         */
        private const val ARGS = "args"
        private const val AVATAR_ITEM_SPACING = 4 // dp
        private const val AVATAR_ITEM_COLUMNS = 2

        /**
         * The PackIdArg is wrapped in AvatarsPackGridArgs, which the view model factory reads back
         * as a Parcelable.
         */
        fun buildArgs(packIdArg: PackIdArg): Bundle {
            val args = AvatarsPackGridArgs(
                packIdArg = packIdArg
            )

            return bundleOf(ARGS to args)
        }
    }
}
