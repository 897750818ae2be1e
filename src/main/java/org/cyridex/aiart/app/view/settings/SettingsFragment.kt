/*
 * Shows the settings screen as a list whose rows come from the view model's settingItems stream
 * and are handed to a list adapter. Row taps and slider moves come back from the adapter through
 * two callbacks, which pass each case to its own view model method. Collection starts in setupData
 * and pauses whenever the view drops below STARTED. setupView wires the back button and attaches
 * the adapter to the list.
 */
package org.cyridex.aiart.app.view.settings

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.FragmentSettingsBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.cyridex.aiart.app.view.base.BaseFragment
import org.cyridex.aiart.app.view.util.extensions.setupMaterialSharedXEnterReturnTransitions
import org.cyridex.aiart.app.view.util.extensions.setupMaterialSharedXExitReenterTransitions
import org.cyridex.aiart.app.view.util.recycler.listAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsFragment :
    BaseFragment<SettingsViewModel>(R.layout.fragment_settings) {

    override val viewModel by viewModel<SettingsViewModel>()

    override val binding by viewBinding<FragmentSettingsBinding>(FragmentSettingsBinding::bind)

    private val adapter by listAdapter {
        SettingsAdapter(
            onItemClick = ::onItemClick,
            onSlideValueChanged = ::onSlideValueChanged
        )
    }

    private fun onItemClick(item: SettingsItemUi.Item) {
        when (item) {
            SettingsItemUi.Share -> viewModel.onShareClicked()
            SettingsItemUi.Rate -> viewModel.onRateClicked()
            SettingsItemUi.TermsOfUse -> viewModel.onTermsOfUseClicked()
            SettingsItemUi.ContactUs -> viewModel.onContactUsClicked()
            SettingsItemUi.PrivacyPolicy -> viewModel.onPrivacyPolicyClicked()
        }
    }

    /**
     * Slider values arrive as Float and are truncated to Int before reaching the view model, so
     * 7.9 becomes 7.
     */
    private fun onSlideValueChanged(slider: SettingsItemUi.Slider, value: Float) {
        when (slider) {
            is SettingsItemUi.CfgScale -> viewModel.onSliderCfgScaleChanged(value.toInt())
            is SettingsItemUi.Steps -> viewModel.onSliderStepsChanged(value.toInt())
        }
    }

    override fun setupData() {
        super.setupData()

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is tied to the view's lifecycle, not the fragment's. It runs only while
            // the view is at least STARTED, is cancelled on stop, and starts again on the next
            // start.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.settingItems
                        .collect { adapter.submitList(it) }
                }
            }
        }
    }

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedXEnterReturnTransitions()
    }

    override fun setupExitReenterTransitions(value: Int) {
        setupMaterialSharedXExitReenterTransitions()
    }

    override fun setupView() {
        super.setupView()

        binding.titleBarView.setBtnBackClickListener {
            onBackPressed()
        }

        // This is the same adapter instance that the collector in setupData submits lists to.
        binding.settingsList.setAdapter(adapter)
    }
}
