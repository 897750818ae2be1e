/*
 * Shows and drives the HTML banner debug list through HtmlBannerDebugViewModel. setupView attaches
 * the adapter and routes the four buttons through HtmlBannerClickListener instances. setupData
 * streams the view model's items into the adapter while the view is started, and onResume asks for
 * a fresh list. onHtmlResponseClick reads the current items directly to find a selected banner,
 * fetches its page on the IO dispatcher and shows the text in a dialog.
 */
package org.cyridex.aiart.app.view.debug.html_banner

import ai.generated.art.maker.image.picture.photo.generator.painting.R
import ai.generated.art.maker.image.picture.photo.generator.painting.databinding.FragmentHtmlBannerDebugBinding
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.cyridex.aiart.app.view.util.recycler.listAdapter
import org.cyridex.aiart.presentation.core.BaseFragment
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedZEnterReturnTransitions
import org.cyridex.aiart.presentation.uikit.util.extensions.setupMaterialSharedZExitReenterTransitions
import org.cyridex.aiart.presentation.uikit.util.extensions.views.setupViewForSystemBarsInsetsOnApply
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The debug screen's HTML banner settings: every placement's banners from the config under its
 * header (a tap selects one, Open shows the placement's banner), the precache URLs with their
 * flags, the precache actions, and the HTML the first selected banner's page answers with.
 */
internal class HtmlBannerDebugFragment :
    BaseFragment<HtmlBannerDebugViewModel>(R.layout.fragment_html_banner_debug) {

    override val viewModel: HtmlBannerDebugViewModel by viewModel()

    override val binding: FragmentHtmlBannerDebugBinding by viewBinding(FragmentHtmlBannerDebugBinding::bind)

    /**
     * Row callbacks go straight to the view model, so selection and opening are handled there, not
     * in the adapter.
     */
    private val adapter by listAdapter {
        HtmlBannerDebugAdapter(viewModel::switchSelectedBanner, viewModel::onOpenBannerClicked)
    }

    override fun setupView() {
        super.setupView()
        binding.rvBanners.adapter = adapter

        // HtmlBannerClickListener id 0 runs the precache buttons, any other id the HTML response.
        val precacheClickListener = HtmlBannerClickListener(this, 0)
        binding.btnRunPrecache.setOnClickListener(precacheClickListener)
        binding.btnResetPrecache.setOnClickListener(precacheClickListener)
        binding.btnClearPrecache.setOnClickListener(precacheClickListener)
        binding.btnHtmlResponse.setOnClickListener(HtmlBannerClickListener(this, 1))
    }

    override fun setupData() {
        super.setupData()
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle stops collecting below STARTED and restarts on return, so no list
            // is submitted to a stopped view.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.items.collect(adapter::submitList)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The precache flags (run precaching works in the background) and the selections (an
        // opened banner) may have changed since the list was built.
        viewModel.reloadItems()
    }

    /**
     * Dispatches on the clicked view's id; any other id does nothing.
     */
    fun onPrecacheClick(view: View) {
        when (view.id) {
            R.id.btnRunPrecache -> viewModel.onRunPrecachingClicked()
            R.id.btnResetPrecache -> viewModel.onResetPrecacheClicked()
            R.id.btnClearPrecache -> viewModel.onClearPrecacheClicked()
        }
    }

    /**
     * Loads the first selected banner's page and shows what it answers with (or the error) in a
     * dialog; with no banner selected nothing happens.
     */
    fun onHtmlResponseClick(view: View) {
        // Reads the StateFlow's current value, so the last emitted list decides the URL. When
        // several items are selected, the first in list order wins, and rows that are not Item are
        // skipped.
        val url = viewModel.items.value
            .firstNotNullOfOrNull { item -> (item as? HtmlDebugItemUi.Item)?.takeIf { it.selected }?.url }
            ?: return
        // Launched in the view lifecycle scope, so if the view is destroyed while the page loads,
        // the coroutine is cancelled when withContext returns and no dialog is built.
        viewLifecycleOwner.lifecycleScope.launch {
            val response = withContext(Dispatchers.IO) {
                // Any failure, such as a malformed URL or a network error, becomes the exception's
                // text instead of propagating, so the dialog always has a message.
                runCatching { URL(url).readText() }.getOrElse { it.toString() }
            }
            // The title is the URL, and the message is the response or the error text.
            AlertDialog.Builder(view.context)
                .setTitle(url)
                .setMessage(response)
                .setPositiveButton(R.string.html_debug_close, HtmlBannerDialogClickListener())
                .show()
        }
    }

    override fun setupEnterReturnTransitions() {
        this.setupMaterialSharedZEnterReturnTransitions()
    }

    /**
     * actionId is ignored, so every exit uses the same shared Z transition.
     */
    override fun setupExitReenterTransitions(actionId: Int) {
        this.setupMaterialSharedZExitReenterTransitions()
    }

    override fun setupSystemBarsOffsets() {
        // Pads the root by the system bar insets at top and bottom only, leaving the side insets
        // unapplied.
        binding.root.setupViewForSystemBarsInsetsOnApply {
            binding.root.updatePadding(top = top, bottom = bottom)
        }
    }
}
