/*
 * Shows the image-generation screen, with a prompt input, horizontal lists of tags, styles and
 * input images, an image-influence slider and a generate button, all driven by GenerateViewModel.
 * setupView wires the views and listeners that send user actions to the view model. setupData
 * starts collectors that run only while the view lifecycle is at least STARTED, and each emitted
 * state is pushed back into adapters and views. Helper classes in this package keep a reference to
 * the fragment to reach its view model and binding, so they act correctly only while the view
 * exists. While the keyboard is open, the slider group is hidden and a touch catcher is shown.
 */
package org.cyridex.aiart.app.view.generate

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.FragmentGenerateBinding
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.AppLog
import org.cyridex.aiart.app.data.interactors.IGenerationDataInteractor
import org.cyridex.aiart.app.view.base.BaseMainTabFragment
import org.cyridex.aiart.app.view.base.delegate.MediaPermissionDelegate
import org.cyridex.aiart.app.view.dialog.model.AlertMessageUi
import org.cyridex.aiart.app.view.generate.adapter.InputImagesAdapter
import org.cyridex.aiart.app.view.generate.adapter.StylesAdapter
import org.cyridex.aiart.app.view.generate.adapter.TagsAdapter
import org.cyridex.aiart.app.view.main.getMainFragmentState
import org.cyridex.aiart.presentation.uikit.util.getDp
import org.cyridex.aiart.app.view.util.WindowInsetsKeyboardAnimationListener
import org.cyridex.aiart.app.view.util.extensions.hideKeyboard
import org.cyridex.aiart.app.view.util.recycler.listAdapter
import org.cyridex.aiart.app.view.util.recycler.decorators.SpaceItemDecoration
import org.cyridex.aiart.app.view.widget.GenerateBtnView
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class GenerateFragment :
    BaseMainTabFragment<GenerateViewModel>(
        R.layout.fragment_generate
    ) {

    /**
     * Koin builds the view model with the main fragment state passed in as its parameter.
     */
    override val viewModel: GenerateViewModel by viewModel {
        parametersOf(getMainFragmentState())
    }
    override val binding: FragmentGenerateBinding by viewBinding(FragmentGenerateBinding::bind)

    /**
     * Variables
     */

    private val tagsAdapter: TagsAdapter by listAdapter {
        TagsAdapter(viewModel::onTagClicked)
    }
    private val stylesAdapter: StylesAdapter by listAdapter {
        StylesAdapter(viewModel::onStyleClicked)
    }

    private val inputImagesAdapter: InputImagesAdapter by listAdapter {
        // The add-image tap goes through mediaPermissionCallback, which is null until setupView
        // runs, so taps before then do nothing.
        InputImagesAdapter(
            onAddImageClick = { mediaPermissionCallback?.invoke() },
            onUserImageClearClick = { viewModel.onUserImageClearClicked() },
            onImageItemClick = { position -> viewModel.onItemInputImageClicked(position) },
        )
    }

    /**
     * Holds the launcher returned by MediaPermissionDelegate in setupView, and is invoked only
     * through a null-safe call.
     */
    private var mediaPermissionCallback: (() -> Unit)? = null

    /**
     * Lifecycle
     */

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    /**
     * Work with data
     */

    override fun setupData() {
        super.setupData()

        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                // repeatOnLifecycle cancels every collector when the view drops below STARTED and
                // relaunches them when it returns, so UI updates never run against a stopped view.
                viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    setupDataCollect(this)
                }
            }
        }
    }

    /**
     * Work with View
     */

    override fun setupView() {
        super.setupView()
        mediaPermissionCallback = MediaPermissionDelegate().setupDelegate(
            fragment = this,
            viewModel = viewModel,
            rationalMediaAccessMessage = AlertMessageUi.RationalMediaAccess,
            settingsMediaAccessMessage = AlertMessageUi.SettingsMediaAccess,
        )

        with(binding) {
            with(generateTextInputView) {
                // Every edit of the prompt reaches the view model through this watcher, which
                // checks focus before reporting a user edit.
                textInput.addTextChangedListener(
                    GenerateFragmentTextWatcher(this, this@GenerateFragment)
                )
                setMultilineDone {
                    hideKeyboard()
                }
            }

            with(rvTags) {
                layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
                adapter = tagsAdapter
                // Item animations are turned off so resubmitted lists redraw in place without
                // change animations.
                itemAnimator = null

                addItemDecoration(
                    SpaceItemDecoration(4.getDp().toInt())
                )
            }

            with(rvStyles) {
                // A span count of 2 with horizontal orientation lays the styles out as two rows
                // that scroll sideways together.
                layoutManager = GridLayoutManager(requireContext(), 2, RecyclerView.HORIZONTAL, false)
                adapter = stylesAdapter
                itemAnimator = null

                addItemDecoration(
                    StylesAdapter.StylesItemDecoration()
                )
            }

            with(rvInputImages) {
                // A span count of 1 gives a single horizontally scrolling row of input images.
                layoutManager = GridLayoutManager(requireContext(), 1, RecyclerView.HORIZONTAL, false)
                adapter = inputImagesAdapter
                itemAnimator = null

                addItemDecoration(
                    SpaceItemDecoration(3.getDp().toInt())
                )
            }

            // Only drags by the user are forwarded, and programmatic value changes (fromUser
            // false) are ignored.
            sliderImageInfluence.addOnChangeListener { _, value, fromUser ->
                if (fromUser) {
                    viewModel.onChangeSliderValue(value)
                }
            }

            btnGenerate.setOnClickListener {
                viewModel.onBtnCreateClicked()
            }

            touchDetectView.setOnDetectTouch {
                hideKeyboard()
            }

            // set insets
            WindowInsetsKeyboardAnimationListener { isKeyboardVisible ->
                getViewsImageInfluence().forEach { view -> view.isInvisible = isKeyboardVisible }
                // While the keyboard is shown, the influence views turn invisible but keep their
                // layout space, and touchDetectView appears so a tap outside the input closes the
                // keyboard.
                touchDetectView.isVisible = isKeyboardVisible
            }.registerToView(root)
        }
    }

    /**
     * Setup data
     */

    private fun setupDataCollect(scope: CoroutineScope) {
        with(scope) {
            with(viewModel) {
                // Each flow gets its own child coroutine because collect suspends for as long as
                // its flow runs, so collecting in sequence would block every later flow.
                launch {
                    generationAvailability.collect(GenerationAvailabilityCollector(this@GenerateFragment))
                }
                launch { textLiveData.collect { updateText(it) } }
                launch { tagLiveData.collect { updateTags(it) } }
                launch { stylesLiveData.collect { updateStyles(it) } }
                launch { inputImagesLiveData.collect { updateInputImages(it) } }
            }
        }
    }

    /**
     * Update UI
     */

    private fun updateInputImages(list: List<InputImageUi>) {
        inputImagesAdapter.submitList(list)
    }

    private fun updateStyles(ui: StylesUi) {
        // The scroll is scheduled in submitList's commit callback, so it starts only after the new
        // list is applied. It is then posted with a 16 ms delay, and a null scrollPosition means
        // no scroll.
        stylesAdapter.submitList(ui.styles) {
            ui.scrollPosition?.let { position ->
                AppLog.e("aaa position = $position")
                binding.rvStyles.postDelayed(
                    ScrollToPositionRunnable(this@GenerateFragment, position),
                    16,
                )
            }
        }
    }

    private fun updateText(ui: TextStateUi) = with(binding) {
        // The text is replaced only when the state asks for it, while the length limit, counter
        // and counter color are applied on every emission.
        if (ui.isNeedUpdate) {
            generateTextInputView.setText(ui.text)
        }
        generateTextInputView.setMaxLength(ui.maxTextLength)
        tvTextLength.text = ui.textLength
        tvTextLength.setTextColor(ResourcesCompat.getColor(resources, ui.textLengthColorRes, null))
    }

    private fun updateTags(list: List<TagUi>) {
        tagsAdapter.submitList(list)
    }

    /**
     * Buttons
     */

    internal fun updateButtonsByState(availability: IGenerationDataInteractor.GenerationAvailable) {
        // Both premium-style availabilities map to the same PREM button, rewarded availability
        // shows REWARDED, and NOT_AVAILABLE shows BANNER.
        val state = when (availability) {
            IGenerationDataInteractor.GenerationAvailable.AVAILABLE_BY_PREM -> GenerateBtnView.State.PREM
            IGenerationDataInteractor.GenerationAvailable.AVAILABLE_WITHOUT_ADS -> GenerateBtnView.State.PREM
            IGenerationDataInteractor.GenerationAvailable.AVAILABLE_BY_REWARDED -> GenerateBtnView.State.REWARDED
            IGenerationDataInteractor.GenerationAvailable.NOT_AVAILABLE -> GenerateBtnView.State.BANNER
        }
        binding.btnGenerate.updateState(state)
    }

    /**
     * Helpers
     */

    private fun hideKeyboard() {
        hideKeyboard(binding.generateTextInputView.textInput)
    }

    /**
     * These are the views hidden together while the keyboard is visible.
     */
    fun getViewsImageInfluence(): List<View> = with(binding) {
        listOf<View>(
            tvImageInfluenceDegree,
            tvImageInfluenceDesc,
            tvImageInfluence20,
            tvImageInfluence70,
            ivImageInfluenceDesc,
            sliderImageInfluence,
        )
    }
}
