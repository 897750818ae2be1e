/*
 * Home tab screen where the user types a prompt, picks tags, styles and an optional input image,
 * sets an image influence slider and starts generation. setupView connects each control to a
 * HomeViewModel call. setupData collects generationAvailableFlow, and each value goes through
 * GenerationAvailableCollector into updateButtonsByState. The internal update methods write
 * prepared UI state into the views and list adapters. mediaPermissionCallback is filled in
 * setupView, and the input image adapter only reads it when tapped.
 */
package org.cyridex.aiart.app.view.home

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.FragmentHomeBinding
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBindingFragment
import kotlinx.coroutines.launch
import org.cyridex.aiart.app.data.interactors.IGenerationDataInteractor.GenerationAvailable
import org.cyridex.aiart.app.view.base.BaseMainTabFragment
import org.cyridex.aiart.app.view.base.delegate.MediaPermissionDelegate
import org.cyridex.aiart.app.view.dialog.model.AlertMessageUi
import org.cyridex.aiart.app.view.home.adapter.InputImagesAdapter
import org.cyridex.aiart.app.view.home.adapter.StylesAdapter
import org.cyridex.aiart.app.view.home.adapter.TagsAdapter
import org.cyridex.aiart.app.view.main.getMainFragmentState
import org.cyridex.aiart.app.view.util.WindowInsetsKeyboardAnimationListener
import org.cyridex.aiart.app.view.util.extensions.hideKeyboard
import org.cyridex.aiart.presentation.uikit.util.getDp
import org.cyridex.aiart.app.view.util.recycler.decorators.SpaceItemDecoration
import org.cyridex.aiart.app.view.util.recycler.listAdapter
import org.cyridex.aiart.app.view.widget.GenerateBtnView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

@StabilityInferred(parameters = 0)
class HomeFragment :
    BaseMainTabFragment<HomeViewModel>(R.layout.fragment_home) {

    /**
     * Koin builds the view model lazily and passes the current getMainFragmentState() as its
     * constructor parameter.
     */
    override val viewModel: HomeViewModel by viewModel { parametersOf(getMainFragmentState()) }

    override val binding by viewBindingFragment { view ->
        FragmentHomeBinding.bind(view)
    }

    /**
     * Each adapter is created lazily on first use, and its callback sends item taps to the view
     * model.
     */
    private val tagsAdapter by listAdapter {
        TagsAdapter(TagsAdapterCallback(viewModel))
    }

    private val stylesAdapter by listAdapter {
        StylesAdapter(StylesAdapterCallback(viewModel))
    }

    /**
     * The first lambda starts the media permission flow through mediaPermissionCallback, so while
     * that is still null the tap does nothing.
     */
    private val inputImagesAdapter by listAdapter {
        InputImagesAdapter(
            { mediaPermissionCallback?.invoke() },
            { viewModel.onUserImageClearClicked() },
            { viewModel.onItemInputImageClicked(it) }
        )
    }

    /**
     * Assigned in setupView from MediaPermissionDelegate and invoked when the user adds an input
     * image.
     */
    private var mediaPermissionCallback: (() -> Unit)? = null

    /**
     * The getter builds a new list from binding on every read, so it is only valid while the view
     * exists.
     */
    internal val viewsImageInfluence: List<View>
        get() = listOf(
            binding.tvImageInfluenceDegree,
            binding.tvImageInfluenceDesc,
            binding.tvImageInfluence20,
            binding.tvImageInfluence70,
            binding.ivImageInfluenceDesc,
            binding.sliderImageInfluence
        )

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun setupData() {
        super.setupData()

        // The view lifecycle scope ends collection with the view, and repeatOnLifecycle stops it
        // below STARTED and restarts it on return, so button updates only reach a visible view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.generationAvailableFlow
                    .collect(GenerationAvailableCollector(this@HomeFragment))
            }
        }
    }

    override fun setupView() {
        super.setupView()

        mediaPermissionCallback = MediaPermissionDelegate().setupDelegate(
            fragment = this,
            viewModel = viewModel,
            rationalMediaAccessMessage = AlertMessageUi.RationalMediaAccess,
            settingsMediaAccessMessage = AlertMessageUi.SettingsMediaAccess
        )

        with(binding) {
            btnPrem.setOnClickListener { viewModel.onPremClicked() }
            ivSettings.setOnClickListener { viewModel.onSettingsClicked() }

            // A null CharSequence is reported as an empty string, so the view model always
            // receives a non-null String.
            generateTextInputView.textInput.addTextChangedListener(
                onTextChanged = { sequence, _, _, _ -> viewModel.onTextChanged(sequence?.toString().orEmpty()) }
            )
            // Hides the keyboard when the multiline field signals done.
            generateTextInputView.setMultilineDone { hideKeyboard() }

            rvTags.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            rvTags.adapter = tagsAdapter
            // Removing the item animator stops change animations when new lists are submitted.
            rvTags.setItemAnimator(null)
            // The 4 dp spacing from getDp is truncated to whole pixels by toInt.
            rvTags.addItemDecoration(SpaceItemDecoration(4.getDp().toInt()))

            rvStyles.layoutManager =
                GridLayoutManager(requireContext(), 2, RecyclerView.HORIZONTAL, false)
            rvStyles.adapter = stylesAdapter
            rvStyles.itemAnimator = null
            rvStyles.addItemDecoration(SpaceItemDecoration(4.getDp().toInt()))

            rvInputImages.layoutManager =
                GridLayoutManager(requireContext(), 1, RecyclerView.HORIZONTAL, false)
            rvInputImages.adapter = inputImagesAdapter
            rvInputImages.itemAnimator = null
            rvInputImages.addItemDecoration(SpaceItemDecoration(3.getDp().toInt()))

            sliderImageInfluence.addOnChangeListener { _, value, fromUser ->
                if (fromUser) {
                    viewModel.onChangeSliderValue(value)
                }
            }

            btnGenerate.setOnClickListener { viewModel.onBtnCreateClicked() }

            touchDetectView.setOnDetectTouch {
                hideKeyboard()
            }

            // Registers on the root view and passes binding and this fragment to the callback that
            // reacts to keyboard animation.
            WindowInsetsKeyboardAnimationListener(KeyboardAnimationCallback(binding, this@HomeFragment))
                .apply { registerToView(root) }
        }
    }

    internal fun hideKeyboard() {
        hideKeyboard(binding.generateTextInputView.textInput)
    }

    /**
     * Maps availability to views. For example, AVAILABLE_WITHOUT_ADS keeps the PREM button state
     * but still shows btnPrem, and only AVAILABLE_BY_PREM hides it.
     */
    internal fun updateButtonsByState(available: GenerationAvailable) {
        when (available) {
            GenerationAvailable.AVAILABLE_BY_PREM -> {
                binding.btnGenerate.updateState(GenerateBtnView.State.PREM)
                binding.btnPrem.visibility = View.GONE
            }

            GenerationAvailable.AVAILABLE_WITHOUT_ADS -> {
                binding.btnGenerate.updateState(GenerateBtnView.State.PREM)
                binding.btnPrem.visibility = View.VISIBLE
            }

            GenerationAvailable.AVAILABLE_BY_REWARDED -> {
                binding.btnGenerate.updateState(GenerateBtnView.State.REWARDED)
                binding.btnPrem.visibility = View.VISIBLE
            }

            GenerationAvailable.NOT_AVAILABLE -> {
                binding.btnGenerate.updateState(GenerateBtnView.State.BANNER)
                binding.btnPrem.visibility = View.VISIBLE
            }

            else -> Unit
        }
    }

    internal fun updateText(ui: TextStateUi) {
        with(binding) {
            // The text is rewritten only when isNeedUpdate is set, because setting it would fire
            // the text listener and call onTextChanged again.
            if (ui.isNeedUpdate) {
                generateTextInputView.setText(ui.text)
            }
            // Max length, length label and its colour are applied on every call, even when the
            // text is kept.
            generateTextInputView.setMaxLength(ui.maxTextLength)
            tvTextLength.text = ui.textLength
            tvTextLength.setTextColor(
                ResourcesCompat.getColor(resources, ui.textLengthColorRes, null)
            )
        }
    }

    /**
     * Shows the given tags, replacing the previous list.
     */
    internal fun updateTags(list: List<TagUi>) {
        tagsAdapter.submitList(list)
    }

    internal fun updateStyles(list: List<StyleUi>) {
        stylesAdapter.submitList(list)
    }

    internal fun updateInputImages(list: List<InputImageUi>) {
        inputImagesAdapter.submitList(list)
    }
}
